/*
 * Wraps a BitSetHolder to answer whether any of several bit indices is set, and hands equality and
 * hashing to that holder.
 */
package unnamed;

public final class BitFlags {

    public final BitSetHolder bits;

    public BitFlags(BitSetHolder set) {
        this.bits = set;
    }

    /**
     * Returns true at the first set index and stops checking; an empty argument list returns
     * false.
     */
    public final boolean containsAnyOf(final int... indices) {
        for (int v : indices) {
            if (this.bits.set.get(v)) return true;
        }
        return false;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BitFlags)) return false;
        final BitFlags set = (BitFlags) obj;
        // Two wrappers are equal exactly when their holders are equal, which keeps equals
        // consistent with hashCode below.
        return this.bits.equals(set.bits);
    }

    @Override
    public final int hashCode() {
        return this.bits.hashCode();
    }
}
