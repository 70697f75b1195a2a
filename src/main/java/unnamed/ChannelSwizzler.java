/*
 * Reorders or drops the channels of 16-bit PCM audio frame by frame, following an index array in
 * which output channel i copies input channel array[i]. A caller sets pendingOutputChannels.
 * onConfigure checks it against the input format and reports whether the output differs, onFlush
 * makes it the active outputChannels, and queueInput copies samples with that active array.
 * onReset clears both arrays.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ChannelSwizzler extends AudioProcessorBase {
    public int[] pendingOutputChannels;
    public int[] outputChannels;

    @Override // unnamed.AudioProcessorBase
    public final void queueInput(ByteBuffer byteBuffer) {
        // getClass() throws NullPointerException when no mapping has been made active by onFlush.
        int[] channels = this.outputChannels;
        channels.getClass();
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        // The output is sized as frame count times output frame size. For example, 400 input bytes
        // of 4-byte stereo frames are 100 frames, so with a two-entry mapping the output holds 100
        // × 4 = 400 bytes.
        ByteBuffer output = replaceOutputBuffer(((limit - position) / this.inputFormat.bytesPerFrame) * this.outputFormat.bytesPerFrame);
        while (position < limit) {
            // Copy each selected 16-bit channel sample of the frame in output order
            for (int channel : channels) {
                output.putShort(byteBuffer.getShort(position + (channel * 2)));
            }
            // Steps by the input frame size, not by the bytes written, so dropped channels are
            // skipped over.
            position += this.inputFormat.bytesPerFrame;
        }
        // Marks the whole input as consumed.
        byteBuffer.position(limit);
        output.flip();
    }

    @Override // unnamed.AudioProcessorBase
    public final PcmFormat onConfigure(PcmFormat format) throws UnsupportedFormatException {
        int[] channels = this.pendingOutputChannels;
        if (channels == null) {
            return PcmFormat.NOT_SET;
        }
        // Only encoding 2 is accepted, matching the 2-byte reads in queueInput.
        if (format.encoding != 2) {
            throw new UnsupportedFormatException(format);
        }
        // The format changes when the count differs or when any entry is not at its own index.
        // With two input channels, [0, 1] leaves it unchanged and returns NOT_SET, while [1, 0]
        // gives a new 2-channel format.
        boolean changed = format.channelCount != channels.length;
        int index = 0;
        while (index < channels.length) {
            int channel = channels[index];
            if (channel < format.channelCount) {
                changed |= channel != index;
                index++;
            } else {
                // An index at or beyond the input channel count cannot be read, so the format is
                // rejected.
                throw new UnsupportedFormatException(format);
            }
        }
        return changed ? new PcmFormat(format.sampleRate, channels.length, 2) : PcmFormat.NOT_SET;
    }

    @Override // unnamed.AudioProcessorBase
    public final void onFlush() {
        this.outputChannels = this.pendingOutputChannels;
    }

    @Override // unnamed.AudioProcessorBase
    public final void onReset() {
        this.outputChannels = null;
        this.pendingOutputChannels = null;
    }
}
