/*
 * Decodes UTF-8 bytes from a ByteBuffer to a String and counts a String's UTF-8 length. Heap
 * buffers go to Utf8Impl.decodeArray; direct buffers use Utf8Impl.decodeSlow or, when UTF8_IMPL's
 * kind is nonzero, an inline loop reading bytes by address through Unsafe; other buffers use
 * decodeSlow. The packing helpers combine up to three signed bytes of an incomplete sequence into
 * one int, or -1 when a byte fails their bounds.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class Utf8Codec {

    /**
     * kind 1 only when Unsafe is available, unaligned access is supported and the runtime isn't
     * Android, else kind 0; chosen once at class load.
     */
    public static final Utf8Impl UTF8_IMPL =
            Platform.unsafeAvailable && Platform.unalignedSupported && !JvmInfo.isAndroid()
                    ? new Utf8Impl((byte) 1)
                    : new Utf8Impl((byte) 0);

    public static String decodeUtf8FromBuffer(
            int offset, int length, ByteBuffer buffer) throws MalformedUtf8Exception {
        Utf8Impl utf8Impl = UTF8_IMPL;
        utf8Impl.getClass();
        String result;
        if (buffer.hasArray()) {
            // arrayOffset is added so offset counts from the buffer's start, not the backing
            // array's.
            result = utf8Impl.decodeArray(buffer.array(), buffer.arrayOffset() + offset, length);
        } else if (buffer.isDirect()) {
            String decoded;

            switch (utf8Impl.kind) {
                case 0:
                    decoded = Utf8Impl.decodeSlow(offset, length, buffer);
                    break;
                default:
                    // ORing the three values is negative when any is negative, i.e. a negative
                    // offset or length or a range past the limit: offset 2, length 10, limit 8
                    // gives 8-2-10 = -4. Such a call logs a warning and returns null instead of
                    // throwing.
                    if (!((offset | length | buffer.limit() - offset - length) >= 0)) {
                        Logger3.warn("buffer limit=%d, index=%d, limit=%d", new Object[]{buffer.limit(), offset, length});
                        decoded = null;
                        break;
                    }

                    UnsafeAccessor accessor = Platform.unsafeAccessor;
                    // The long stored at Platform.addressOffset inside the buffer object is used
                    // as its base address, and offset is added to it.
                    long currentAddress = accessor.unsafe.getLong(buffer, Platform.addressOffset) + offset;
                    long currentAddressLimit = currentAddress + length;
                    // Each one-, two- or three-byte sequence yields one char and a four-byte one
                    // two, so length chars always suffice.
                    char[] chars = new char[length];
                    int arrayPos = 0;

                    // Fast path for leading ASCII bytes
                    byte b;
                    // Copies the leading run of non-negative bytes one to one before any
                    // multi-byte handling.
                    while (currentAddress < currentAddressLimit
                            && (b = Platform.unsafeAccessor.getByteAddress(currentAddress)) >= 0) {
                        ++currentAddress;
                        chars[arrayPos] = (char) b;
                        ++arrayPos;
                    }

                    while (currentAddress < currentAddressLimit) {
                        long nextAddress = currentAddress + 1;
                        UnsafeAccessor reader = Platform.unsafeAccessor;
                        b = reader.getByteAddress(currentAddress);
                        // A non-negative byte starts another run of single-byte chars, copied in
                        // the inner loop without returning to the dispatch.
                        if (b >= 0) {
                            int nextPos = arrayPos + 1;
                            chars[arrayPos] = (char) b;

                            byte next;
                            while (nextAddress < currentAddressLimit
                                    && (next = Platform.unsafeAccessor.getByteAddress(nextAddress)) >= 0) {
                                ++nextAddress;
                                chars[nextPos] = (char) next;
                                ++nextPos;
                            }

                            currentAddress = nextAddress;
                            arrayPos = nextPos;
                        } else if (b < -32) {
                            if (nextAddress >= currentAddressLimit) {
                                throw MalformedUtf8Exception.create();
                            }

                            currentAddress += 2L;
                            Utf8Packer.handleTwoBytes(b, reader.getByteAddress(nextAddress), chars, arrayPos);
                            ++arrayPos;
                        } else if (b < -16) {
                            if (nextAddress >= currentAddressLimit - 1) {
                                throw MalformedUtf8Exception.create();
                            }

                            long thirdAddress = 2L + currentAddress;
                            byte b2 = reader.getByteAddress(nextAddress);
                            currentAddress += 3L;
                            Utf8Packer.handleThreeBytes(b, b2, reader.getByteAddress(thirdAddress), chars, arrayPos);
                            ++arrayPos;
                        } else {
                            if (nextAddress >= currentAddressLimit - 2) {
                                throw MalformedUtf8Exception.create();
                            }

                            byte b2 = reader.getByteAddress(nextAddress);
                            long fourthAddress = currentAddress + 3L;
                            byte b3 = reader.getByteAddress(2L + currentAddress);
                            currentAddress += 4L;
                            Utf8Packer.handleFourBytes(b, b2, b3, reader.getByteAddress(fourthAddress), chars, arrayPos);
                            arrayPos += 2;
                        }
                    }

                    // Only the arrayPos chars written are used; the rest of the array is spare
                    // capacity.
                    decoded = new String(chars, 0, arrayPos);
                    break;
            }

            result = decoded;
        } else {
            result = Utf8Impl.decodeSlow(offset, length, buffer);
        }

        return result;
    }

    /**
     * Starts from the char count and adds 1 for each char from 128 to 2047 and 2 for each char of
     * 2048 or more; a surrogate pair adds 2 in all, totalling 4. Example: "aé€" is 3 chars, é adds
     * 1 and € adds 2, giving 6.
     */
    public static int encodedLength(String sequence) {
        int expectedLength = sequence.length();
        int utf16Length;
        // Skips the leading run of chars below 128, which add nothing beyond the starting count.
        for (utf16Length = 0;
             utf16Length < expectedLength && sequence.charAt(utf16Length) < '\u0080';
             ++utf16Length) {
        }

        int utf8Length = expectedLength;

        while (utf16Length < expectedLength) {
            char c = sequence.charAt(utf16Length);
            if (c < 2048) {
                // (127 - c) >>> 31 is 1 when c exceeds 127, since the difference goes negative,
                // and 0 otherwise.
                utf8Length += (127 - c) >>> 31;
                ++utf16Length;
            } else {
                // From the first char of 2048 or more, this loop handles the rest of the string
                // and the outer loop is left by the break.
                int sequenceLength = sequence.length();
                for (; utf16Length < sequenceLength; utf16Length++) {
                    char current = sequence.charAt(utf16Length);
                    if (current < 2048) {
                        utf8Length += (127 - current) >>> 31;
                    } else {
                        utf8Length += 2;
                        // A char in 55296..57343 must start a pair that codePointAt combines into
                        // a code point of 65536 or more, otherwise InvalidSurrogateException; the
                        // pair's second char is skipped so the pair adds only 2.
                        if (55296 <= current && current <= 57343) {
                            if (Character.codePointAt(sequence, utf16Length) < 65536) {
                                throw new InvalidSurrogateException(utf16Length, sequenceLength);
                            }
                            utf16Length++;
                        }
                    }
                }
                break;
            }
        }

        // A result below the char count means the int wrapped; the length as if unwrapped, 2^32
        // plus the wrapped value, goes to Logger3.logOverflow and 0 is returned.
        if (utf8Length >= expectedLength) {
            return utf8Length;
        }

        Logger3.logOverflow(4294967296L + (long) utf8Length);
        return 0;
    }

    public static int packTwoBytes(int byte1, int byte2) {
        // -1 when byte1 is above -12 or byte2 above -65; otherwise byte2 shifted left 8 bits is
        // XORed onto byte1.
        return (byte1 > -12) || (byte2 > -65) ? -1 : byte1 ^ (byte2 << 8);
    }

    public static int packThreeBytes(int byte1, int byte2, int byte3) {
        // Same bounds as packTwoBytes with byte3 also checked against -65 and XORed in shifted
        // left 16 bits.
        return (byte1 > -12) || (byte2 > -65) || (byte3 > -65) ? -1 : byte1 ^ (byte2 << 8) ^ (byte3 << 16);
    }

    /**
     * bytes[leadingByte - 1] is the first byte of the incomplete sequence and limit - leadingByte
     * counts the bytes after it: 0 returns that byte alone (or -1 above -12), 1 and 2 use the pack
     * helpers, and more goes to KeyFormat.fail with 0 returned.
     */
    public static int partialCodePoint(byte[] bytes, int leadingByte, int limit) {
        byte b = bytes[leadingByte - 1];
        switch (limit - leadingByte) {
            case 0:
                return b > -12 ? -1 : b;
            case 1:
                return packTwoBytes(b, bytes[leadingByte]);
            case 2:
                return packThreeBytes(b, bytes[leadingByte], bytes[leadingByte + 1]);
            default:
                KeyFormat.fail();
                return 0;
        }
    }
}
