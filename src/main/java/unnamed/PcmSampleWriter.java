/*
 * Writes raw PCM from an extractor input to a track output in chunks of whole frames. Each chunk
 * is timestamped from the seek position plus the frames already written. The constructor checks
 * the format and builds the track's format config, and seek resets the counters. consumeInput
 * fills and flushes the buffer, and outputSample submits sample metadata and then sets the format
 * on the reader.
 */
package unnamed;

import java.math.RoundingMode;

public final class PcmSampleWriter implements SampleSink {
	public final Renderer output;
	public final Buffer2 reader;
	public final int maxBufferSize;
	public final AudioFormat2 format;
	public final AudioConfigError buffer;

	public long position;
	public long writtenFrames;
	public int bufferedBytes;

	public PcmSampleWriter(Renderer output, Buffer2 reader, AudioFormat2 format, String mimeType,
			int pcmEncoding) throws ParseException2 {
		this.output = output;
		this.reader = reader;
		this.format = format;

		// Validate the format.
		int channelCount = format.numChannels;
		int sampleRate = format.sampleRate;
		// Example: 16-bit stereo gives 16 × 2 / 8 = 4 bytes per frame, and the format's block size
		// must match or construction fails.
		int bytesPerFrame = format.bitsPerSample * channelCount / 8;
		if (format.blockSize != bytesPerFrame) {
			throw ParseException2.create(null,
					"Expected block size: " + bytesPerFrame + "; got: " + format.blockSize);
		}

		// Configure the sink and buffer for outputting samples.
		int bytesPerSecond = sampleRate * bytesPerFrame;
		int constantBitrate = bytesPerSecond * 8;
		// A chunk holds about a tenth of a second and at least one frame: 44,100 Hz × 4 bytes is
		// 176,400 bytes per second, so the limit is 17,640 bytes.
		maxBufferSize = Math.max(bytesPerFrame, bytesPerSecond / 10);
		DecoderConfigBuilder config = new DecoderConfigBuilder();
		config.sampleMimeType = AudioFormatType.normalize(mimeType);
		config.averageBitrate = constantBitrate;
		config.peakBitrate = constantBitrate;
		config.maxInputSize = maxBufferSize;
		config.channelCount = channelCount;
		config.sampleRate = sampleRate;
		config.pcmEncoding = pcmEncoding;
		this.buffer = new AudioConfigError(config);
	}

	@Override
	public void seek(long timeUs) {
		position = timeUs;
		bufferedBytes = 0;
		writtenFrames = 0;
	}

	@Override
	public boolean consumeInput(ExtractorInput input, long inputAvailable) {
		while (inputAvailable > 0 && bufferedBytes < maxBufferSize) {
			int bytesToRead = (int) Math.min(maxBufferSize - bufferedBytes, inputAvailable);
			int bytesRead = reader.readData(input, bytesToRead, true);
			// -1 marks the end of the input.
			if (bytesRead == -1) {
				inputAvailable = 0;
			} else {
				bufferedBytes += bytesRead;
				inputAvailable -= bytesRead;
			}
		}

		int blockSize = format.blockSize;
		// Only whole frames are committed, and the leftover bytes stay counted for the next call.
		// Example: 10 buffered bytes with block size 4 commit 8 and keep 2. For the timestamp,
		// 4,410 frames written at 44,100 Hz add 100,000 µs, rounded down.
		int bufferedSamples = bufferedBytes / blockSize;
		if (bufferedSamples > 0) {
			long bufferedDurationUs =
					position + Util.scaleLargeTimestamp(writtenFrames, 1000000L, format.sampleRate, RoundingMode.FLOOR);
			int bufferedBytes = bufferedSamples * blockSize;
			int remainingBytes = this.bufferedBytes - bufferedBytes;
			reader.commitSample(bufferedDurationUs, 1, bufferedBytes, remainingBytes, null);
			writtenFrames += bufferedSamples;
			this.bufferedBytes = remainingBytes;
		}

		// True once the input offered to this call is used up or has ended, even if bytes are
		// still buffered.
		return inputAvailable <= 0;
	}

	@Override
	public void outputSample(int sampleSize, long presentationTimeUs) {
		SampleMetadata sampleMetadata =
				new SampleMetadata(format, 1, sampleSize, presentationTimeUs);
		output.submit(sampleMetadata);

		reader.setFormat(buffer);
	}

}
