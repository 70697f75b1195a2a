/*
 * Immutable holder pairing a PlaybackSettings key with start and end values, stored without
 * checking their order.
 */
package unnamed;

public final class IntervalHolder {
    public final PlaybackSettings key;
    public final long start;
    public final long end;
    public IntervalHolder(PlaybackSettings key, long start, long end) {
        this.key = key;
        this.start = start;
        this.end = end;
    }
}
