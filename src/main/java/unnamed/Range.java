/*
 * Immutable value that ties an item to a start–end span and a string tag. It rejects reversed
 * spans when built and compares by all four fields.
 */
package unnamed;

public final class Range {
    public final Object item;
    public final int start;
    public final int end;
    public final String tag;

    public Range(int start, int end, Object item, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
        // Equal start and end are allowed. The check runs after the fields are assigned.
        if (start > end) {
            Assertions.fail("Reversed range is not supported");
        }
    }

    /**
     * Uses an empty tag.
     */
    public Range(Object obj, int i, int i2) {
        this(i, i2, obj, "");
    }

    /**
     * Bit 1 of mask keeps the original item, otherwise intRangeValue is used. Bit 4 keeps the
     * original end, otherwise i is used. Start and tag always come from the original. For example,
     * mask 5 gives an equal copy, and mask 0 with i below start hits the reversed-range check.
     */
    public static Range copy(Range range, IntRangeValue intRangeValue, int i, int mask) {
        Object newItem = intRangeValue;
        if ((mask & 1) != 0) {
            newItem = range.item;
        }
        int start = range.start;
        int end = i;
        if ((mask & 4) != 0) {
            end = range.end;
        }
        String tag = range.tag;
        return new Range(start, end, newItem, tag);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Range)) {
            return false;
        }
        Range range = (Range) obj;
        return Intrinsics.areEqual(this.item, range.item) && this.start == range.start && this.end == range.end && Intrinsics.areEqual(this.tag, range.tag);
    }

    @Override
    public final int hashCode() {
        Object obj = this.item;
        // A null item adds 0. Start and end are folded in with hashCombine using 31, and the tag's
        // hash is added last, so equal ranges hash equally.
        return this.tag.hashCode() + StringFormat.hashCombine(this.end, StringFormat.hashCombine(this.start, (obj == null ? 0 : obj.hashCode()) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Range(item=");
        sb.append(this.item);
        sb.append(", start=");
        sb.append(this.start);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", tag=");
        return StringFormat2.appendClosing(sb, this.tag, ')');
    }
}
