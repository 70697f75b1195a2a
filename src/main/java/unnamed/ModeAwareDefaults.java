/*
 * Holds one shared ModeAwareFactory built from the default InterpolatorSpec.
 */
package unnamed;

public abstract class ModeAwareDefaults {
    public static final ModeAwareFactory DEFAULT =
            new ModeAwareFactory(InterpolatorSpec.DEFAULT, (byte) 0);
}
