/*
 * Stores a text range as one packed long and offers static helpers that work on the raw long, so
 * callers can query start, end, bounds and direction without allocating; equality and hashing use
 * the packed value.
 */
package unnamed;

/**
 * A text range packed into a single long: the start offset sits in the high 32 bits and the end
 * offset in the low 32 bits.
 */
public final class TextRange {
    public static final int ZERO_INT;
    public static final long ZERO;
    public final long packedValue;

    static {
        ZERO_INT = 0;
        ZERO = RangePacking.pack(0, 0);
    }

    public TextRange(long packedValue) {
        this.packedValue = packedValue;
    }

    /**
     * Returns a String representing this TextRange e.g. `TextRange(5, 10)`.
     */
    @Override
    public final String toString() {
        return TextRange.describe(packedValue);
    }

    /**
     * Matches only another TextRange whose packed long is identical, so (5, 10) and (10, 5)
     * differ.
     */
    public static boolean equalsPacked(Object obj, long packedValue) {
        if (!(obj instanceof TextRange)) return false;
        return packedValue == ((TextRange) obj).packedValue;
    }

    @Override
    public final boolean equals(Object obj) {
        // call type-safe impl method
        return TextRange.equalsPacked(obj, packedValue);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    public static final boolean packedEquals(long justPacked, long other) {
        return justPacked == other;
    }

    public static final boolean isCollapsed(long justPacked) {
        // The high half, cast to int after the shift, is the start, and the masked low half is the
        // end; equal halves mean an empty range.
        return ((int) (justPacked >> 32)) == ((int) (justPacked & 4294967295L));
    }

    public static final int getLength(long justPacked) {
        // Direction-independent: packed (10, 4) gives max 10 minus min 4, a length of 6.
        return TextRange.getMax(justPacked) - TextRange.getMin(justPacked);
    }

    public static final int getMin(long justPacked) {
        return Math.min((int) (justPacked >> 32), (int) (justPacked & 4294967295L));
    }

    public static final int getMax(long justPacked) {
        return Math.max((int) (justPacked >> 32), (int) (justPacked & 4294967295L));
    }

    public static final boolean isReversed(long justPacked) {
        // True when the start exceeds the end, e.g. (8, 3).
        return ((int) (justPacked >> 32)) > ((int) (justPacked & 4294967295L));
    }

    public static String describe(long justPacked) {
        return StringConcat.appendAndFinish(new StringBuilder("TextRange(").append((int) (justPacked >> 32)).append(", "), (int) (justPacked & 4294967295L), ')');
    }
}
