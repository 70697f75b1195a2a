/*
 * Incrementally parses a ZIP local file header from byte chunks fed through read. read first
 * gathers the fixed 30-byte part and decodes the signature, compression method, compressed size
 * and name length once. It then gathers the rest of the header up to its full length, enlarging
 * the buffer when needed. buildEntry turns the bytes gathered so far into a LocalFileHeader, and
 * resets the parser for the next entry only once a full header has been read.
 */
package unnamed;

import java.util.Arrays;

public final class ZipLocalFileReader {
    public byte[] buffer;
    public int filled;
    public int nameLength;
    public long signature;
    public boolean invalidSignature;
    public int headerLength;
    public long compressedSize;
    public int compressionMethod;
    public String name;
    public ZipLocalFileReader() {
        this.buffer = new byte[4096];
        this.filled = 0;
        this.nameLength = -1;
        this.signature = -1L;
        this.headerLength = 30;
        this.compressedSize = -1L;
        this.compressionMethod = -1;
    }

    public final int read(byte[] bytes, int offset, int length) {
        // Returns -1 while the 30 fixed bytes are still incomplete; the partial bytes stay in
        // buffer, and the next chunk continues from filled.
        int consumed = this.fill(30, offset, length, bytes);
        if (consumed == -1) {
            return -1;
        } else {
            if (this.signature == -1L) {
                // Combines two little-endian 16-bit halves into one 32-bit value; the mask keeps
                // the result unsigned in the long.
                this.signature = (LittleEndian.readShort(0, this.buffer) | LittleEndian.readShort(2, this.buffer) << 16) & 4294967295L;
                // local file header signature "PK\3\4"
                if (this.signature == 67324752L) {
                    this.invalidSignature = false;
                    this.compressedSize = (LittleEndian.readShort(18, this.buffer) | LittleEndian.readShort(20, this.buffer) << 16) & 4294967295L;
                    this.compressionMethod = LittleEndian.readShort(8, this.buffer);
                    this.nameLength = LittleEndian.readShort(26, this.buffer);
                    // The total is the 30 fixed bytes plus the name and extra-field lengths stored
                    // at offsets 26 and 28, so a 10-byte name and a 4-byte extra field give 44.
                    this.headerLength = 30 + this.nameLength + LittleEndian.readShort(28, this.buffer);
                    if (this.buffer.length < this.headerLength) {
                        // Doubles until the header fits, so a 9000-byte header grows the buffer
                        // from 4096 to 8192 to 16384.
                        int newLength = 2 * this.buffer.length;

                        while(newLength < this.headerLength) {
                            newLength *= 2;
                        }

                        this.buffer = Arrays.copyOf(this.buffer, newLength);
                    }
                } else {
                    // With a bad signature the lengths keep their defaults: headerLength stays 30
                    // and no name is decoded.
                    this.invalidSignature = true;
                }
            }

            // Continues after the bytes the first fill took from this chunk and returns 0 if the
            // header is already complete. For example, from empty a 100-byte chunk with
            // headerLength 44 gives 30 + 14 = 44.
            int rest = this.fill(this.headerLength, offset + consumed, length - consumed, bytes);
            if (rest == -1) {
                return -1;
            } else {
                int total = consumed + rest;
                // Decodes the name once, from byte 30 onward, using the platform default charset.
                if (!this.invalidSignature && this.name == null) {
                    this.name = new String(this.buffer, 30, this.nameLength);
                }

                return total;
            }
        }
    }

    public final int fill(int limit, int offset, int length, byte[] bytes) {
        // Returns 0 when nothing more is needed, the count copied when the limit is reached, and
        // -1 when the chunk runs out first. With filled 20, limit 30 and length 5, it copies 5 and
        // returns -1.
        if (this.filled >= limit) {
            return 0;
        } else {
            int count = Math.min(length, limit - this.filled);
            System.arraycopy(bytes, offset, this.buffer, this.filled, count);
            this.filled += count;
            return this.filled >= limit ? count : -1;
        }
    }

    public final LocalFileHeader buildEntry() {
        byte[] headerBytes;
        // An incomplete header produces an entry with the flag argument true and leaves every
        // field unchanged, so more bytes can still be read.
        if (this.filled < this.headerLength) {
            headerBytes = Arrays.copyOf(this.buffer, this.filled);
            return new LocalFileHeader(this.name, this.compressedSize, this.compressionMethod, true, this.invalidSignature, headerBytes);
        } else {
            headerBytes = Arrays.copyOf(this.buffer, this.headerLength);
            LocalFileHeader entry = new LocalFileHeader(this.name, this.compressedSize, this.compressionMethod, false, this.invalidSignature, headerBytes);
            // Restores the constructor values so the next read starts a fresh header; an enlarged
            // buffer is kept.
            this.filled = 0;
            this.nameLength = -1;
            this.signature = -1L;
            this.invalidSignature = false;
            this.headerLength = 30;
            this.compressedSize = -1L;
            this.compressionMethod = -1;
            this.name = null;
            return entry;
        }
    }
}
