/*
 * Decodes a varint-and-tag wire format from a region of a byte array, reading varints,
 * little-endian fixed fields, length-prefixed bytes and strings, and tags while moving a single
 * cursor, pos. Each read checks against bufferSize, the end of the region clipped by the current
 * size limit. pushLimit and popLimit move that end through recomputeBufferLimit so that reads for
 * a nested message stop at its declared length. skipField uses the low three tag bits to decide
 * how far to jump. readTag records lastTag so that checkLastTagWas can verify the tag that closes
 * a group. Errors surface as WireFormatException, which the methods with no throws clause rethrow
 * through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayReader extends WireReader {
    /**
     * Kept by reference; readBytes may wrap regions of this array instead of copying them.
     */
    public final byte[] buffer;
    /**
     * Exclusive end index for reads: offset + length at construction, lowered while a limit is in
     * force.
     */
    public int bufferSize;
    /**
     * Bytes cut off the real end by the current limit; recomputeBufferLimit adds them back before
     * it applies a new limit.
     */
    public int bufferSizePostLimit;
    /**
     * Tag last returned by readTag, or 0 once the input ended; skipField compares against it for
     * groups.
     */
    public int lastTag;
    public int pos;
    /**
     * Counted in bytes from initialPos, not as an absolute index; Integer.MAX_VALUE means no
     * limit.
     */
    public int sizeLimit = Integer.MAX_VALUE;
    public final int initialPos;

    /**
     * The readable region is buffer[offset, offset + length); isSlice is not stored.
     */
    public ByteArrayReader(byte[] buffer, int offset, int length, boolean isSlice) {
        this.buffer = buffer;
        this.bufferSize = offset + length;
        this.pos = offset;
        initialPos = offset;
    }

    /**
     * Reads 7 payload bits per byte, least significant group first, and checks for the end before
     * each byte. For example, 0xAC 0x02 gives 0x2C | (0x02 << 7) = 300. Ten bytes in a row with
     * the high bit set give malformedVarint. Both fast paths fall back here; because they leave
     * pos unchanged, decoding restarts from the first byte.
     */
    public final long readRawVarint64SlowPath() throws WireFormatException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int p = pos;
            if (p == bufferSize)
                throw WireFormatException.truncatedMessage();
            pos = p + 1;
            byte b = buffer[p];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0)
                return result;
        }
        throw WireFormatException.malformedVarint();
    }

    @Override
    public final int readUInt32() throws WireFormatException {
        return readRawVarint32();
    }

    @Override
    public final long readUInt64() throws WireFormatException {
        return readRawVarint64();
    }

    @Override
    public final boolean
    skipField(int tag)
            throws IOException {
        // The wire type is the low three bits of the tag; the rest is the field number.
        switch (tag & 7) {
            case 0: {
                int remaining = bufferSize - pos;
                // A valid varint has at most 10 bytes, so with 10 or more left the loop skips
                // per-byte bounds checks.
                if (remaining >= 10) {
                    byte[] buf = buffer;
                    int offset = 0;
                    while (offset < 10) {
                        // A non-negative signed byte has its high bit clear, which ends the
                        // varint.
                        if (buf[pos++] >= 0)
                            return true;
                        offset++;
                    }
                    throw WireFormatException.malformedVarint();
                }
                // Near the end, each byte is bounds-checked so a cut-off varint reports
                // truncatedMessage rather than overrunning.
                int offset = 0;
                while (offset < 10) {
                    int p = pos;
                    if (p == bufferSize)
                        throw WireFormatException.truncatedMessage();
                    pos = p + 1;
                    if (buffer[p] >= 0)
                        return true;
                    offset++;
                }
                throw WireFormatException.malformedVarint();
            }
            case 1: {
                skipRawBytes(8);
                return true;
            }
            case 2: {
                // The length prefix is itself a varint; a negative length or one past the end
                // makes skipRawBytes throw.
                skipRawBytes(readRawVarint32());
                return true;
            }
            case 3: {
                skipMessage();
                // (tag >>> 3 << 3) | 4 keeps the field number and sets wire type 4. For example,
                // tag 0x1B (field 3, start group) expects 0x1C as the last tag read by
                // skipMessage.
                checkLastTagWas((tag >>> 3 << 3) | 4);
                return true;
            }
            case 4: {
                // An end-group tag returns false, telling the caller to stop skipping at this
                // nesting level.
                return false;
            }
            case 5: {
                skipRawBytes(4);
                return true;
            }
            case 6:
            default:
                throw WireFormatException.invalidWireType();
        }
    }

    @Override
    public final int getTotalBytesRead() {
        return pos - initialPos;
    }

    @Override
    public final void popLimit(int limit) {
        // Takes the value that pushLimit returned, so push and pop calls must nest in reverse
        // order.
        sizeLimit = limit;
        recomputeBufferLimit();
    }

    @Override
    public final int pushLimit(int byteLimit)
            throws WireFormatException {
        // Turns a length counted from the cursor into an offset from initialPos. For example, with
        // 12 bytes read, pushLimit(5) sets sizeLimit to 17 and returns the old limit for popLimit.
        if (byteLimit < 0)
            throw WireFormatException.negativeSize();
        byteLimit += getTotalBytesRead();
        // A negative sum means the addition wrapped past Integer.MAX_VALUE.
        if (byteLimit < 0)
            throw WireFormatException.sizeLimitOverflow();
        int oldLimit = sizeLimit;
        // A nested limit may not reach past the limit that encloses it.
        if (byteLimit > oldLimit)
            throw WireFormatException.truncatedMessage();
        sizeLimit = byteLimit;
        recomputeBufferLimit();
        return oldLimit;
    }

    @Override
    public final boolean readBool() throws WireFormatException {
        // Any non-zero varint, of any width, reads as true.
        return readRawVarint64() != 0L;
    }

    @Override
    public final ArrayByteSequence readBytes()
            throws WireFormatException {
        int length = readRawVarint32();
        // A non-empty payload that fits is wrapped over the buffer region, and the cursor moves
        // past it.
        if (length > 0 && length <= bufferSize - pos) {
            ArrayByteSequence result = ByteSequence.wrap(buffer, pos, length);
            pos += length;
            return result;
        }
        byte[] bytes;
        if (length == 0) {
            return ByteSequence.EMPTY;
        }
        if (length > 0 && length <= bufferSize - pos) {
            int originalBufferPos = pos;
            pos += length;
            bytes = Arrays.copyOfRange(buffer, originalBufferPos, pos);
        } else {
            // A negative length raises negativeSize; a positive length past bufferSize raises
            // truncatedMessage.
            if (length <= 0) {
                if (length == 0)
                    bytes = Charsets2.EMPTY_BYTE_ARRAY;
                else
                    throw WireFormatException.negativeSize();
            } else {
                throw WireFormatException.truncatedMessage();
            }
        }
        ArrayByteSequence copy = ByteSequence.EMPTY;
        return new ArrayByteSequence(bytes);
    }

    @Override
    public final double readDouble() throws WireFormatException {
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    @Override
    public final int readEnum() throws WireFormatException {
        return readRawVarint32();
    }

    @Override
    public final int readFixed32() throws WireFormatException {
        return readRawLittleEndian32();
    }

    @Override
    public final long readFixed64() throws WireFormatException {
        return readRawLittleEndian64();
    }

    @Override
    public final float readFloat() throws WireFormatException {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    @Override
    public final int readInt32() throws WireFormatException {
        // A negative int32 arrives as a 10-byte varint; readRawVarint32 consumes all of it and
        // keeps the low 32 bits.
        return readRawVarint32();
    }

    @Override
    public final long readInt64() throws WireFormatException {
        return readRawVarint64();
    }

    /**
     * With at least 10 bytes available, decodes without per-byte bounds checks by XOR-ing each
     * sign-extended byte, shifted into place, into an accumulator. When the newest byte ends the
     * varint, the accumulator keeps its previous sign; a continuing byte flips it. The checks
     * therefore alternate between < 0 and >= 0, and each exit XORs in a constant that clears the
     * leftover sign and continuation bits.
     */
    public final int readRawVarint32() throws WireFormatException {
        int start = pos;
        int limit = bufferSize;
        if (limit != start) {
            int next = start + 1;
            byte[] buf = buffer;
            byte first = buf[start];
            // Values 0 to 127 fit in a single byte, for example 0x05 returns 5.
            if (first >= 0) {
                pos = next;
                return first;
            }
            if (limit - next >= 9) {
                int cursor = start + 2;
                int x1 = buf[next] << 7 ^ first;
                int result;
                if (x1 < 0) {
                    // For example, 0xAC 0x02: -84 ^ (2 << 7) is 0xFFFFFEAC, and XOR with
                    // 0xFFFFFF80 gives 0x12C, which is 300.
                    result = x1 ^ 0xffffff80;
                } else {
                    int ahead = start + 3;
                    int x2 = buf[cursor] << 14 ^ x1;
                    if (x2 < 0) {
                        cursor = start + 4;
                        int x3 = x2 ^ buf[ahead] << 21;
                        if (x3 >= 0) {
                            ahead = start + 5;
                            byte fifth = buf[cursor];
                            result = x3 ^ fifth << 28 ^ 0xfe03f80;
                            if (fifth < 0) {
                                // the upper bytes of a longer varint are skipped
                                cursor = start + 6;
                                // Bytes six to ten only have their continuation bit tested, moving
                                // the cursor one place each; their payload lies above bit 31 and
                                // is dropped.
                                if (buf[ahead] < 0) {
                                    ahead = start + 7;
                                    if (buf[cursor] >= 0) {
                                        cursor = ahead;
                                    } else {
                                        cursor = start + 8;
                                        if (buf[ahead] < 0) {
                                            ahead = start + 9;
                                            if (buf[cursor] >= 0) {
                                                cursor = ahead;
                                            } else {
                                                start += 10;
                                                if (buf[ahead] < 0) {
                                                    // A tenth byte that still continues is too long; the
                                                    // slow path rereads from pos and throws
                                                    // malformedVarint.
                                                    return (int) readRawVarint64SlowPath();
                                                }
                                                cursor = start;
                                            }
                                        }
                                    }
                                }
                            } else {
                                cursor = ahead;
                            }
                        } else {
                            result = 0xffe03f80 ^ x3;
                        }
                    } else {
                        result = x2 ^ 0x3f80;
                        cursor = ahead;
                    }
                }
                // pos is committed only after a complete decode, so every fallback rereads from
                // the varint's first byte.
                pos = cursor;
                return result;
            }
        }
        // An empty region or fewer than 10 bytes left goes to the bounds-checked slow path, which
        // reports truncatedMessage at the end.
        return (int) readRawVarint64SlowPath();
    }

    /**
     * Uses the same sign-alternation scheme as readRawVarint32 extended to 64 bits, switching to
     * long arithmetic from the fifth byte onwards.
     */
    public final long readRawVarint64() throws WireFormatException {
        int start = pos;
        int limit = bufferSize;
        if (limit != start) {
            int next = start + 1;
            byte[] buf = buffer;
            byte first = buf[start];
            if (first >= 0) {
                pos = next;
                return first;
            }
            if (limit - next >= 9) {
                int cursor = start + 2;
                int x1 = buf[next] << 7 ^ first;
                long result;
                if (x1 < 0) {
                    result = x1 ^ 0xffffff80;
                } else {
                    int third = start + 3;
                    int x2 = buf[cursor] << 14 ^ x1;
                    if (x2 >= 0) {
                        result = x2 ^ 0x3f80;
                        cursor = third;
                    } else {
                        int ahead = start + 4;
                        int x3 = x2 ^ buf[third] << 21;
                        if (x3 >= 0) {
                            cursor = start + 5;
                            long y = x3 ^ (long) buf[ahead] << 28;
                            long mask;
                            if (y < 0L) {
                                ahead = start + 6;
                                long z = y ^ (long) buf[cursor] << 35;
                                long negativeMask;
                                if (z < 0L) {
                                    negativeMask = -34093383808L;
                                    result = negativeMask ^ z;
                                    cursor = ahead;
                                } else {
                                    cursor = start + 7;
                                    y = z ^ (long) buf[ahead] << 42;
                                    if (y >= 0L) {
                                        mask = 4363953127296L;
                                        result = mask ^ y;
                                    } else {
                                        ahead = start + 8;
                                        z = y ^ (long) buf[cursor] << 49;
                                        if (z >= 0L) {
                                            cursor = start + 9;
                                            result = z ^ (long) buf[ahead] << 56 ^ 0xfe03f80fe03f80L;
                                            // A negative result after nine bytes means the ninth
                                            // byte continued; the tenth byte is then consumed, and
                                            // if it continues too, the slow path rejects the
                                            // varint.
                                            if (result < 0L) {
                                                start += 10;
                                                if (buf[cursor] < 0L) {
                                                    return readRawVarint64SlowPath();
                                                }
                                                cursor = start;
                                            }
                                        } else {
                                            negativeMask = -558586000294016L;
                                            result = negativeMask ^ z;
                                            cursor = ahead;
                                        }
                                    }
                                }
                            } else {
                                mask = 266354560L;
                                result = mask ^ y;
                            }
                        } else {
                            result = 0xffe03f80 ^ x3;
                            cursor = ahead;
                        }
                    }
                }
                pos = cursor;
                return result;
            }
        }
        return readRawVarint64SlowPath();
    }

    /**
     * First restores the bytes hidden by the previous limit, then clips again when the region
     * measured from initialPos exceeds sizeLimit. For example, with initialPos 0, a real end of
     * 100 and sizeLimit 40, bufferSizePostLimit becomes 60 and bufferSize 40. Popping back to
     * MAX_VALUE restores 100 and 0.
     */
    public final void recomputeBufferLimit() {
        int newBufferSize = bufferSize + bufferSizePostLimit;
        bufferSize = newBufferSize;
        int bufferEnd = newBufferSize - initialPos;
        int limit = sizeLimit;
        if (bufferEnd > limit) {
            bufferSizePostLimit = bufferEnd - limit;
            newBufferSize -= bufferSizePostLimit;
            bufferSize = newBufferSize;
        } else {
            bufferSizePostLimit = 0;
        }
    }

    /**
     * The cursor moves only for a size between 0 and the bytes remaining; otherwise pos is
     * unchanged and the error names which bound failed.
     */
    public final void skipRawBytes(int size) throws WireFormatException {
        if (size >= 0) {
            int limit = bufferSize;
            int p = pos;
            if (size <= limit - p) {
                pos = p + size;
                return;
            }
        }
        if (size < 0) {
            throw WireFormatException.negativeSize();
        }
        throw WireFormatException.truncatedMessage();
    }

    @Override
    public final int readSFixed32() throws WireFormatException {
        return readRawLittleEndian32();
    }

    @Override
    public final long readSFixed64() throws WireFormatException {
        return readRawLittleEndian64();
    }

    /**
     * Assembles the bytes low byte first; masking with 0xFF stops sign extension, so 01 00 00 80
     * gives 0x80000001.
     */
    public final int readRawLittleEndian32() throws WireFormatException {
        int p = pos;
        if (bufferSize - p < 4)
            throw WireFormatException.truncatedMessage();
        pos = p + 4;
        byte[] buf = buffer;
        return (buf[p] & 0xFF) | ((buf[p + 1] & 0xFF) << 8) | ((buf[p + 2] & 0xFF) << 16) | ((buf[p + 3] & 0xFF) << 24);
    }

    public final long readRawLittleEndian64() throws WireFormatException {
        int p = pos;
        if (bufferSize - p < 8)
            throw WireFormatException.truncatedMessage();
        pos = p + 8;
        byte[] buf = buffer;
        // Each byte is widened to long before shifting, because int shifts of 32 or more would
        // wrap.
        return ((long) buf[p] & 0xFF) | (((long) buf[p + 1] & 0xFF) << 8) | (((long) buf[p + 2] & 0xFF) << 16) | (((long) buf[p + 3] & 0xFF) << 24) | (((long) buf[p + 4] & 0xFF) << 32) | (((long) buf[p + 5] & 0xFF) << 40) | (((long) buf[p + 6] & 0xFF) << 48) | (((long) buf[p + 7] & 0xFF) << 56);
    }

    @Override
    public final int readSInt32() throws WireFormatException {
        // Zigzag-encoded values map small magnitudes of either sign to small varints.
        return WireReader.decodeZigZag32(readRawVarint32());
    }

    @Override
    public final long readSInt64() throws WireFormatException {
        return WireReader.decodeZigZag64(readRawVarint64());
    }

    @Override
    public final String readString() throws WireFormatException {
        // Decoding goes through the String constructor with Charsets2.UTF_8, not through
        // Utf8Text.processor as readStringRequireUtf8 does.
        int n = readRawVarint32();
        if (n > 0 && n <= bufferSize - pos) {
            String value = new String(buffer, pos, n, Charsets2.UTF_8);
            pos += n;
            return value;
        }
        if (n == 0)
            return "";
        if (n < 0)
            throw WireFormatException.negativeSize();
        throw WireFormatException.truncatedMessage();
    }

    @Override
    public final String readStringRequireUtf8() throws WireFormatException {
        String value;
        int n = readRawVarint32();
        if (n > 0 && n <= bufferSize - pos) {
            // Decoding of the byte range is delegated to Utf8Text.processor; the cursor advances
            // only after it returns.
            value = Utf8Text.processor.decode(buffer, pos, n);
            pos += n;
        } else {
            if (n == 0)
                return "";
            if (n <= 0)
                throw WireFormatException.negativeSize();
            throw WireFormatException.truncatedMessage();
        }
        return value;
    }

    @Override
    public final int readTag() {
        try {
            // Returns 0 at the end of input and stores it in lastTag, so callers can loop until
            // they see a zero tag.
            if (isAtEnd()) {
                lastTag = 0;
                return 0;
            }
            lastTag = readRawVarint32();
            // Field number 0 is invalid, whatever the wire type.
            if (lastTag >>> 3 == 0) {
                throw WireFormatException.invalidTag();
            }
            return lastTag;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isAtEnd() {
        return pos == bufferSize;
    }

    @Override
    public final void checkLastTagWas(int expectedTag) {
        try {
            if (lastTag != expectedTag)
                throw WireFormatException.invalidEndTag();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
