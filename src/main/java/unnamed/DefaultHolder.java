/*
 * Builds one shared ModeAwareFactory at class load from a fixed DefaultLocalProvider.
 */
package unnamed;

public abstract class DefaultHolder
{
    public static final ModeAwareFactory DEFAULT;

    static
    {
        DefaultLocalProvider provider1 = new DefaultLocalProvider((byte) 24);
        DEFAULT = new ModeAwareFactory(provider1, (byte) 0);
    }
}
