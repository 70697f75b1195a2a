/*
 * Stores parallel per-chunk arrays of size, offset, duration and start time, and turns a requested
 * time into one or two seek points, each pairing a chunk's start time with its offset. The total
 * duration is fixed in the constructor from the last chunk.
 */
package unnamed;

import java.util.Arrays;

/**
 * Seekable index of media chunks.
 */
public final class ChunkIndex implements DurationProvider {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;

    /**
     * The number of chunks in the index.
     */
    public final int length;

    /**
     * The duration of the media stream in microseconds.
     */
    public final long durationUs;

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        this.length = sizes.length;
        if (this.length > 0) {
            // Reads the last entry of durationsUs and timesUs, so both need at least sizes.length
            // entries; for example a last start of 9,000,000 us plus a duration of 1,000,000 us
            // gives 10,000,000, and an empty index gives 0.
            durationUs = durationsUs[length - 1] + timesUs[length - 1];
        } else {
            durationUs = 0;
        }
    }

    @Override // unnamed.DurationProvider
    public final boolean isSeekable() {
        return true;
    }

    @Override // unnamed.DurationProvider
    public final aa5 getSeekPoints(long timeUs) {
        long[] times = timesUs;
        int index = ArraySearch.searchFloor(times, timeUs, true);
        long firstTimeUs;
        long[] offsets;
        da5 first = new da5(firstTimeUs = times[index], (offsets = this.offsets)[index]);
        // A single point is returned when the chunk at index starts at or after timeUs or is the
        // last one; otherwise the next chunk adds a second, so times {0, 2000000} with index 0 and
        // timeUs 1000000 give points at 0 and 2000000.
        if (firstTimeUs >= timeUs || index == length - 1) {
            return new aa5(first, first);
        }
        int nextIndex;
        da5 second = new da5(times[nextIndex = index + 1], offsets[nextIndex]);
        return new aa5(first, second);
    }

    @Override // unnamed.DurationProvider
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final String toString() {
        return "ChunkIndex(length=" + length + ", sizes=" + Arrays.toString(sizes) + ", offsets=" + Arrays.toString(offsets) + ", timeUs=" + Arrays.toString(timesUs) + ", durationsUs=" + Arrays.toString(durationsUs) + ")";
    }
}
