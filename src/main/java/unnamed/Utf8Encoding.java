/*
 * Picks a UTF-8 codec once at class load and computes how many bytes a string needs when encoded
 * as UTF-8.
 */
package unnamed;

public abstract class Utf8Encoding {

    public static final KeyNames utf8Codec;

    static {
        KeyNames codec;
        // Mode 1 is chosen only when unsafe array and buffer access are both present and the
        // runtime is not restricted; otherwise mode 0.
        if ((UnsafeSupport.hasArrayAccess && UnsafeSupport.hasBufferAccess) && !PlatformInfo.isRestrictedRuntime()) {
            codec = new KeyNames((byte) 1);
        } else {
            codec = new KeyNames((byte) 0);
        }
        utf8Codec = codec;
    }

    /**
     * Starts from one byte per char, then adds 1 for each char from 0x80 to 0x7FF and 2 for each
     * char from 0x800. A surrogate pair's two chars plus 2 give 4 bytes. For example, a string of
     * 'é' (0xE9) and '€' (0x20AC) gives 2 + 1 + 2 = 5.
     */
    public static int encodedLength(String input) {
        int inputLength = input.length();
        int outputLength = 0;
        int i;
        // A leading ASCII run needs no extra bytes, so the scan just skips past it.
        for (i = 0; i < inputLength; i++) {
            if (input.charAt(i) >= 0x80) {
                break;
            }
        }
        int inputIndex = inputLength;
        int index = i;
        while (true) {
            if (index >= inputLength) {
                break;
            }
            int c = input.charAt(index);
            if (c < 0x800) {
                inputIndex += ((127 - c) >>> 31);  // adds 1 when c >= 0x80, without branching
                index++;
            } else {
                int innerLength = input.length();
                int inner = index;
                while (inner < innerLength) {
                    char c2 = input.charAt(inner);
                    if (c2 < 0x800) {
                        inputIndex += ((127 - c2) >>> 31);  // adds 1 when c2 >= 0x80, without branching
                    } else {
                        inputIndex += 2;
                        if (0xD800 <= c2 && c2 <= 0xDFFF) {
                            // A lone surrogate yields a code point below 0x10000 and throws; a
                            // valid pair also steps past its low half.
                            if (Character.codePointAt(input, inner) < 0x10000) {
                                throw new UnpairedSurrogateException(inner, innerLength);
                            }
                            inner += 1;
                        }
                    }
                    inner += 1;
                }
                break;
            }
        }
        int result = inputIndex;
        // A total below the char count means the int sum wrapped; the overflow goes to
        // Logger3.reportOverflow, and if that returns, 0 is returned.
        if (result < inputLength) {
            Logger3.reportOverflow(((long) result) + 0x100000000L);
        } else {
            outputLength = result;
        }
        return outputLength;
    }
}
