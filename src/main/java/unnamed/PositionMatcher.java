package unnamed;

public final class PositionMatcher implements SpanMatcher {
    public final int position;
    /**
     * These stay -1 until a span containing the position is seen.
     */
    public int start = -1;
    public int end = -1;

    public PositionMatcher(int i) {
        this.position = i;
    }

    /**
     * Records the span if it contains the position; returns whether the span
     * ends at or before the position.
     */
    @Override
    public final boolean matchSpan(CharSequence text, int start, int end, ByteTable asc) {
        int i = this.position;
        // Spans are half-open. Position 5 is recorded by [3,8) but not by [2,5), which returns
        // true.
        if (start <= i) {
            if (i < end) {
                this.start = start;
                this.end = end;
                return false;
            }
        }
        return end <= i;
    }

    @Override
    public final Object toMatcher() {
        return this;
    }
}
