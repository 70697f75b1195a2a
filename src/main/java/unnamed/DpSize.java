package unnamed;

public final class DpSize {

    public final long packed;

    public DpSize(long packed) {
        this.packed = packed;
    }

    /**
     * The height sits in the low 32 bits as raw float bits; for example, 0x3F800000 there reads as
     * 1.0.
     */
    public static final float unpackHeight(long l) {
        return Float.intBitsToFloat((int) 0 + (int) (l & 0xFFFFFFFFL));
    }

    /**
     * The width sits in the high 32 bits. The int cast keeps exactly those bits after the
     * sign-extending shift.
     */
    public static final float unpackWidth(long l) {
        return Float.intBitsToFloat((int) 0 + (int) (l >> 32));
    }

    @Override
    public final boolean equals(Object o) {
        // Equality compares raw bits only, so two sizes are equal exactly when their packed longs
        // match.
        if (o instanceof DpSize) {
            long otherPacked = ((DpSize) o).packed;
            if (this.packed == otherPacked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public final String toString() {
        long packed = this.packed;
        // Both halves holding NaN mark the unspecified size.
        if (packed != 9205357640488583168L) {
            return DpValue.format(unpackWidth(packed)) + " x " + DpValue.format(unpackHeight(packed));
        }
        return "DpSize.Unspecified";
    }
}
