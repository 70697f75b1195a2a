/*
 * Tracks a read position and a one-byte state over a code-point buffer, and keeps the buffer it
 * started with so that reset() can return to it. hasVariationSelector() checks a byte in the
 * current buffer's root table, then the last code point seen.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiVariationReader {
    public final CodePointBuffer baseBuffer;
    public CodePointBuffer currentBuffer;
    public CodePointBuffer scratch;
    public int position;
    public int previousCodePoint;
    public byte state = (byte)1;

    public EmojiVariationReader(CodePointBuffer codePointBuffer) {
        this.baseBuffer = codePointBuffer;
        this.currentBuffer = codePointBuffer;
    }

    public final void reset() {
        this.state = (byte)1;
        this.currentBuffer = this.baseBuffer;
        this.position = 0;
    }

    public final boolean hasVariationSelector() {
        HashIterator table = this.currentBuffer.root.table();
        int offset = table.getShortAt(6);
        // The byte is read only when the offset is non-zero. If either is zero, the answer falls
        // back to previousCodePoint.
        if (offset != 0 && ((ByteBuffer) table.map).get(offset + table.basePosition) != 0) {
            return true;
        }
        // 65039 is U+FE0F, the emoji presentation selector
        return this.previousCodePoint == 65039;
    }
}
