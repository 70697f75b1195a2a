/*
 * Maps byte offsets to playback times and back for a stream assumed to have a constant bitrate,
 * using time = bytes × 8,000,000 / bitrate, so bitrate is in bits per second and times are in
 * microseconds. The constructor fixes every value once from the input length, the first frame
 * offset and the stream info, and the SeekMap queries only read them. Seeking works when the data
 * length is known or the stream is marked indexed.
 */
package unnamed;

public final class ConstantBitrateSeekMap implements SeekMap, DurationProvider {

  public final long durationUs;
  public final long dataStart;
  public final long contentLength;
  public final long dataLength;
  public final int bitrate;
  public final int blockSize;
  public final int bytesPerFrame;
  public final boolean indexed;

	public ConstantBitrateSeekMap(
			long inputLength, long firstFramePosition, StreamInfo streamInfo, boolean isIndexed) {
		int bitrate = streamInfo.bitrate;
		int frameSize = streamInfo.frameSize;
		this.contentLength = inputLength;
		this.dataStart = firstFramePosition;
		// A frame size of -1 is variable; seek positions then snap to single bytes.
		this.blockSize = frameSize == -1 ? 1 : frameSize;
		this.bitrate = bitrate;
		this.indexed = isIndexed;
		// -1 marks an unknown input length.
		if (inputLength == -1L) {
			dataLength = -1L;
			durationUs = -9223372036854775807L;
		} else {
			dataLength = inputLength - firstFramePosition;
			// Example: 160,000 bytes of data at 128,000 bit/s gives 160,000 × 8,000,000 / 128,000
			// = 10,000,000 µs. A first frame past the input end gives a negative length, which is
			// clamped to zero.
			durationUs =
					Math.max(0, dataLength)
							* 8000000L
							/ this.bitrate;
		}
		bytesPerFrame = frameSize;
	}

  @Override
	public boolean isSeekable() {
		return dataLength != -1L || indexed;
	}

  @Override
	public long getDurationUs() {
		return durationUs;
	}

  @Override
  public long getTimeUs(long position) {
    return Math.max(0, position - dataStart)
        * 8000000L
        / bitrate;
  }

  @Override
	public long getLength() {
		return -1L;
	}

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    // With neither a known length nor an index, every request maps to the first frame at time
    // zero.
    if (dataLength == -1L && !indexed) {
      SeekPoint start = new SeekPoint(0, dataStart);
      return new SeekPoints(start, start);
    }
    int averageByteRate = this.bitrate;
		// The target is rounded down to a whole block, clamped to the last full block and to the
		// data start, then converted back to time. Example: bitrate 128,000, block 418, data start
		// 100, length 160,000, target 1,000,000 µs gives 16,000 bytes, block 38, position 15,984
		// and time 992,750 µs. That is early, so a second point one block later, at 1,018,875 µs,
		// is added if it lies before the content end.
		long targetBytes = averageByteRate * timeUs / 8000000L;
		long blockIndex = targetBytes / blockSize;
		long position = blockIndex * blockSize;
		if (dataLength != -1L) {
			position = Math.min(position, dataLength - blockSize);
		}
		position = Math.max(position, 0);
		position += dataStart;
		long resultTimeUs =
				Math.max(0, position - dataStart) * 8000000L
				/ averageByteRate;
		SeekPoint seekPoint = new SeekPoint(resultTimeUs, position);
		if (dataLength != -1L && resultTimeUs < timeUs) {
			long secondPosition = position + blockSize;
			if (secondPosition < contentLength) {
				long secondTimeUs =
						Math.max(0, secondPosition - dataStart)
								* 8000000L
								/ averageByteRate;
				SeekPoint secondSeekPoint = new SeekPoint(secondTimeUs, secondPosition);
				return new SeekPoints(seekPoint, secondSeekPoint);
			}
		}
		return new SeekPoints(seekPoint, seekPoint);
	}

	@Override
	public int getBytesPerFrame() {
		return bytesPerFrame;
	}

}
