package unnamed;

/**
 * Hex digit lookup tables.
 */
public abstract class HexUtils {

    /**
     * Digit value for a byte (-1 if not a hex digit).
     *
     * <p>The same mapping covers upper ('A'-'F') and lower ('a'-'f') case.
     */
    public static final long[] HEX_DIGIT_VALUES;

    /**
     * The two lowercase hex characters of each byte value, the high digit in the upper 8 bits.
     */
    public static final int[] LOWER_HEX_PAIRS;

    static {

        int i;
        int i2;

        int[] lower_hex_pairs = new int[256];
        for (i = 0; i < 256; i++) {
            // Packs both characters into one int, so 0xAB gives ('a' << 8) | 'b'.
            lower_hex_pairs[i] = ((int) "0123456789abcdef".charAt(i >> 4) << 8) | ((int) "0123456789abcdef".charAt(i & 15));
        }
        LOWER_HEX_PAIRS = lower_hex_pairs;

        int[] upper_hex_pairs = new int[256];
        for (i = 0; i < 256; i++) {
            upper_hex_pairs[i] = ((int) "0123456789ABCDEF".charAt(i >> 4) << 8) | ((int) "0123456789ABCDEF".charAt(i & 15));
        }

        int[] digitValues = new int[256];
        for (i = 0; i < 256; i++) {
            // Every value that is not a hex digit maps to -1.
            digitValues[i] = -1;
        }
        for (int i4 = 0; i4 < 16; i4++) {
            digitValues["0123456789abcdef".charAt(i4)] = i4;
        }
        for (int i5 = 0; i5 < 16; i5++) {
            digitValues["0123456789ABCDEF".charAt(i5)] = i5;
        }

        // Indexed by char code 0-255. Byte callers must mask with 0xFF, because a negative index
        // throws.
        long[] longDigitValues = new long[256];
        for (i = 0; i < 256; i++) {
            longDigitValues[i] = -1;
        }
        // The lowercase and uppercase ranges do not overlap, so fill order does not matter.
        for (i2 = 0; i2 < 16; i2++) {
            longDigitValues["0123456789abcdef".charAt(i2)] = (long) i2;
        }
        for (i2 = 0; i2 < 16; i2++) {
            longDigitValues["0123456789ABCDEF".charAt(i2)] = (long) i2;
        }
        HEX_DIGIT_VALUES = longDigitValues;
    }
}
