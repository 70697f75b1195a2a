/*
 * Holds one shared ModeAwareFactory built from ComposeApplier.DEFAULT with a zero flag byte.
 */
package unnamed;

public abstract class DefaultConfigHolder {
    public static final ModeAwareFactory defaultConfig = new ModeAwareFactory(ComposeApplier.DEFAULT, (byte) 0);
}
