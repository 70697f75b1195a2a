/*
 * Layout constants built once when the class loads: a minimum size packed into a long, a
 * dispatcher built from that size, an unset size of two NaNs, and a default spacing made from two
 * providers.
 */
package unnamed;

public abstract class FloatConstants {

    // Two floats of 0.01 packed into one long: high 32 bits and low 32 bits.
    public static final long packedMinimumSize = ((long) Float.floatToRawIntBits(0.01f)) | (((long) Float.floatToRawIntBits(0.01f)) << 32);
    public static final Dispatcher3 minimumSizeDispatcher;
    public static final SizePair unsetSize = new SizePair(Float.NaN, Float.NaN);
    public static final SpacingConfig defaultSpacing;

    static {
        SpacingProvider firstProvider = new SpacingProvider((byte) 7);
        SpacingProvider secondProvider = new SpacingProvider((byte) 8);
        defaultSpacing = new SpacingConfig(firstProvider, secondProvider);
        // This uses packedMinimumSize, which is not a compile-time constant, so it relies on that
        // field being declared, and therefore initialized, above this static block.
        minimumSizeDispatcher = new Dispatcher3(new DelayRequest(packedMinimumSize));
    }
}
