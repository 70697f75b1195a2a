/*
 * Turns one MP4-embedded WebVTT sample into subtitle cues. parse walks the top-level boxes through
 * the shared ByteReader and builds one SubtitleCue per cue box from that box's settings and text
 * children. It then hands all the cues to the consumer as a single TimedCues. The reader is reset
 * on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public final class Mp4VttCueParser implements CueDataParser {

    public final ByteReader buffer;

    /**
     * Variant 1 uses the no-argument reader constructor; any other value passes 10.
     */
    public Mp4VttCueParser(byte variant) {
        switch (variant) {
            case 1:
                buffer = new ByteReader();
                return;
            default:
                buffer = new ByteReader(10);
                return;
        }
    }

    @Override
    public void parse(byte[] data, int offset, int size, ParseOptions options, CueConsumer output) {
        // The limit is offset plus size, so reading stops at the sample's end, not the array's.
        buffer.reset(size + offset, data);
        buffer.setPosition(offset);

        // Gather all the cues in a list.
        ArrayList<SubtitleCue> cues = new ArrayList<>();
        while (buffer.bytesLeft() > 0) {
            // Every box opens with an 8-byte header: a 4-byte size that counts the header itself,
            // then a 4-byte type.
            Assertions.checkArgument(buffer.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.");
            int boxSize = buffer.readInt();
            int boxType = buffer.readInt();
            // 'vttc' box
            if (boxType == 1987343459) {
                CharSequence cueText = null;
                CueBuilder cueBodyStyleBuilder = null;
                // Gather the text and the style info of the cue body.
                int remainingCueBoxBytes = boxSize - 8;
                while (remainingCueBoxBytes > 0) {
                    Assertions.checkArgument(
                            remainingCueBoxBytes >= 8, "Incomplete vtt cue box header found.");
                    int cuePartBoxSize = buffer.readInt();
                    int cuePartBoxType = buffer.readInt();
                    remainingCueBoxBytes -= 8;
                    // The payload excludes the header. For example, a cue box of size 30 leaves 22
                    // bytes; a child of size 20 takes 8 plus 12, and the 2 bytes left then fail
                    // the header check.
                    int payloadSize = cuePartBoxSize - 8;
                    int sdkInt = MediaUtil.SDK_INT;
                    String boxPayload =
                            new String(buffer.data, buffer.position, payloadSize, TextCharsets.UTF_8);
                    buffer.skipBytes(payloadSize);
                    remainingCueBoxBytes -= payloadSize;
                    // 'sttg' box
                    if (cuePartBoxType == 1937011815) {
                        // A later settings or text box in the same cue replaces an earlier one.
                        VttCueBuilder styles = new VttCueBuilder();
                        VttCueParser.parseCueSettings(boxPayload, styles);
                        cueBodyStyleBuilder = styles.toCueBuilder();
                    } else if (cuePartBoxType == 1885436268) {
                        // 'payl' box
                        cueText = VttCueParser.parseCueText(null, boxPayload.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A cue box without a text child still yields a cue, with empty text.
                if (cueText == null) {
                    cueText = "";
                }

                SubtitleCue cue;
                if (cueBodyStyleBuilder != null) {
                    cueBodyStyleBuilder.text = cueText;
                    cue = cueBodyStyleBuilder.build();
                } else {
                    Pattern cueHeader = VttCueParser.CUE_HEADER;
                    VttCueBuilder cueInfo = new VttCueBuilder();
                    cueInfo.text = cueText;
                    cue = cueInfo.toCueBuilder().build();
                }
                cues.add(cue);
            } else {
                // Peripheral box. Skip it.
                int payloadSize = boxSize - 8;
                buffer.skipBytes(payloadSize);
            }
        }
        // Both times are -9223372036854775807L. Every cue from the sample goes into one TimedCues,
        // which is still sent when the list is empty.
        output.accept(
                new TimedCues(
                        cues, -9223372036854775807L,
                        -9223372036854775807L));
    }
}
