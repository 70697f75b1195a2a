/*
 * Seek map that is always seekable and reports a fixed duration. getSeekPoints asks indexSeeker.a
 * for a value for the requested time and converts it through y00.a with the data start, size,
 * first frame and bit rate. It returns one seek point used as both entries of the pair.
 */
package unnamed;

public final class SeekMapImpl implements DurationProvider {
    public final z00 indexSeeker;
    public final long durationUs;
    public final long dataStart;
    public final long dataSize;
    public final long firstFrame;
    public final long bitRate;

    public SeekMapImpl(z00 indexSeeker, long durationUs, long dataStart, long dataSize, long firstFrame, long bitRate) {
        this.indexSeeker = indexSeeker;
        this.durationUs = durationUs;
        this.dataStart = dataStart;
        this.dataSize = dataSize;
        this.firstFrame = firstFrame;
        this.bitRate = bitRate;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final aa5 getSeekPoints(long timeUs) {
        long target = this.indexSeeker.a(timeUs);
        long firstFrame = this.firstFrame;
        long bitRate = this.bitRate;
        da5 seekPoint = new da5(timeUs, y00.a(target, 0L, this.dataStart, this.dataSize, firstFrame, bitRate));
        // The same point is passed twice, so callers get no separate before and after points.
        return new aa5(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
