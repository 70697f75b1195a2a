/*
 * Pairs a Bounds value with start and end times in milliseconds in an immutable holder. The
 * constructor does not check that the start comes before the end.
 */
package unnamed;

public final class TimeRange {
    public final Bounds bounds;

    public final long startMillis;
    public final long endMillis;

    public TimeRange(
            final Bounds bounds,
            final long startMilliseconds,
            final long endMilliseconds
    ) {
        this.bounds = bounds;
        this.startMillis = startMilliseconds;
        this.endMillis = endMilliseconds;
    }
}
