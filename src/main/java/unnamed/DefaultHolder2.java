/*
 * Holds one shared ModeAwareFactory, built once at class load over a DefaultLocalProvider.
 */
package unnamed;

public abstract class DefaultHolder2 {
    public static final ModeAwareFactory DEFAULT;

    static {
        DefaultLocalProvider defaultLocalProvider = new DefaultLocalProvider((byte) 1);
        DEFAULT = new ModeAwareFactory(defaultLocalProvider, (byte) 0);
    }
}
