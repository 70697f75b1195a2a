/*
 * Immutable value for a run from start to end with a right-to-left flag; it is compared field by
 * field and printed with all three fields.
 */
package unnamed;

public final class BidiRun {
    public final int start;
    public final int end;
    public final boolean isRtl;

    public BidiRun(int start, int end, boolean isRtl) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BidiRun)) {
            return false;
        }
        BidiRun otherRun = (BidiRun) other;
        if (this.start != otherRun.start) {
            return false;
        }
        if (this.end != otherRun.end) {
            return false;
        }
        return this.isRtl == otherRun.isRtl;
    }

    public final int hashCode() {
        int result = Integer.hashCode(this.start);
        // Passes end, the start hash times 31, and 31 to StringFormat.hashCombine, then adds the
        // Boolean hash of isRtl to the result.
        int resultTemp = StringFormat.hashCombine(this.end, result * 31, 31);
        return Boolean.hashCode(this.isRtl) + resultTemp;
    }

    public final String toString() {
        return "BidiRun(start=" + this.start + ", end=" + this.end + ", isRtl=" + this.isRtl + ')';
    }
}
