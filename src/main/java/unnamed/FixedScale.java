/*
 * An nv0 that ignores both sizes and always returns a scale of 1.0 on both axes, packed as two
 * float bit patterns in one long.
 */
package unnamed;

public final class FixedScale implements nv0 {
    @Override
    public final long c(long srcSize, long dstSize) {
        // Packs the horizontal and vertical factors (both 1.0) into one long
        long scale = (long) Float.floatToRawIntBits(1.0f) << 32 | Float.floatToRawIntBits(1.0f) & 0xffffffffL;
        int i = b75.a;
        return scale;
    }

    @Override
    public final boolean equals(Object obj) {
        // Every FixedScale equals every other one, since the float comparison is between two
        // constants.
        return this == obj || ((obj instanceof FixedScale) && Float.compare(1.0f, 1.0f) == 0);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(1.0f);
    }

    @Override
    public final String toString() {
        return "FixedScale(value=1.0)";
    }
}
