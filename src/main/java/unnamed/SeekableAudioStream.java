/*
 * Converts between time and byte position in an audio data region using an optional percent table,
 * indexed 0 to 99, whose entries lie on a 0 to 256 scale of dataSize. Without a table, d returns 0
 * and g points just past the first averageBlockSize bytes. With one, both interpolate linearly
 * between neighbouring entries, taking 256 as the entry after index 99.
 */
package unnamed;

public final class SeekableAudioStream implements fa5
{
    public final long dataStart;
    public final int averageBlockSize;
    public final long durationUs;
    public final int bitrate;
    public final long dataSize;

    public final long[] seekTable;
    public final long dataEndPosition;

    public SeekableAudioStream(long dataStart, int averageBlockSize, long durationUs, int bitrate, long dataSize, long[] seekTable)
    {
        this.dataStart = dataStart;
        this.averageBlockSize = averageBlockSize;
        this.durationUs = durationUs;
        this.bitrate = bitrate;
        this.dataSize = dataSize;
        this.seekTable = seekTable;
        // An unknown size, -1, makes the end position -1 too.
        this.dataEndPosition = (dataSize != -1) ? (dataStart + dataSize) : -1;
    }

    @Override
    public long a()
    {
        return dataEndPosition;
    }

    @Override
    public boolean c()
    {
        return seekTable != null;
    }

    @Override
    public long d(long timeUs)
    {
        // The argument is treated as an absolute byte position; offsets within the first
        // averageBlockSize bytes, or any offset without a table, map to 0.
        long timeData = timeUs - dataStart;

        if (!c() || timeData <= averageBlockSize)
        {
            return 0;
        }

        long[] table = seekTable;
        he0.k(table);


        // E.g. dataSize 1000 and offset 500 give pos 128; if the search yields 49 with
        // table[49]=120 and table[50]=130, fraction is 0.8, and with durationUs 10,000,000 the
        // result is 4,900,000 + 80,000 = 4,980,000.
        double pos = 256.0 * timeData / dataSize;

        int idx = BuildInfo.binarySearchFloor(table, (long) pos, true);

        long leftMs = durationUs * idx / 100;
        long leftOff = table[idx];

        int next = idx + 1;
        long rightMs = durationUs * next / 100;
        long rightOff = (idx == 99) ? 256L : table[next];

        // interpolate

        double fraction = (leftOff == rightOff) ? 0.0 : (pos - leftOff) / (rightOff - leftOff);

        long deltaMs = rightMs - leftMs;
        return leftMs + Math.round(fraction * deltaMs);
    }

    @Override
    public aa5 g(long timeUs)
    {
        da5 point;

        // unseekable
        if (!c())
        {
            point = new da5(0, dataStart + averageBlockSize);
            return new aa5(point, point);
        }


        long clamped = BuildInfo.clamp(timeUs, 0, durationUs);
        long totalBlocks = 256;
        double pct = 100.0 * clamped / durationUs;


        double rawIdx = 0.0;

        if (!(pct <= 0.0))
        {
            if (pct >= 100.0)
            {
                rawIdx = (double) totalBlocks;
            }
            else
            {
                int low = (int) pct;
                long[] table = seekTable;

                he0.k(table);
                double left = table[low];
                double right = (low == 99) ? (double) totalBlocks : table[low + 1];

                rawIdx = left + (pct - low) * (right - left);
            }
        }

        // get byte offset relative
        long relOff = Math.round((rawIdx / totalBlocks) * dataSize);
        // Keeps the offset in averageBlockSize..dataSize-1; e.g. time 2,500,000 of 10,000,000
        // gives pct 25 and rawIdx table[25], and table[25]=64 with dataSize 1000 gives
        // dataStart+250.
        relOff = BuildInfo.clamp(relOff, averageBlockSize, dataSize - 1);

        point = new da5(clamped, dataStart + relOff);
        return new aa5(point, point);
    }

    @Override
    public int h()
    {
        return bitrate;
    }

    @Override
    public long i()
    {
        return durationUs;
    }
}
