/*
 * Immutable span with start and end offsets and a SessionState; the constructor does not check
 * that start is not greater than end.
 */
package unnamed;

public final class StyledRange {
    public final int start;
    public final int end;
    public final SessionState style;

    public StyledRange(int start, int end, SessionState style) {
        this.start = start;
        this.end = end;
        this.style = style;
    }
}
