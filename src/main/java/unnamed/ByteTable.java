/*
 * Reads one entry of a binary table buffer held by an AlertSender, chosen by a fixed index into a
 * vector of entries. getRootCursor positions a per-thread cursor on that entry, and getCodepointAt
 * and toString read the entry's fields through it. Each thread reuses a single cursor object, so a
 * later getRootCursor call on the same thread repositions the object that an earlier call
 * returned.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteTable {
    public static final ThreadLocal CURSOR_CACHE = new ThreadLocal();
    public volatile int cachedIndex = 0;
    public final AlertSender source;
    public final int offset;

    public ByteTable(AlertSender alertSender, int offset) {
        this.source = alertSender;
        this.offset = offset;
    }

    /**
     * Finds the entry's int vector field, skips its stored relative offset and its 4-byte length,
     * and reads element index; an absent field yields 0. Example: a field at 100 holding 20 puts
     * the length at 120 and element 2 at 124 + 8 = 132.
     */
    public final int getCodepointAt(int index) {
        FlatTable table = getRootCursor();
        int fieldOffset = table.fieldOffset(16);
        if (fieldOffset == 0) return 0;
        ByteBuffer byteBuffer = (ByteBuffer) table.buffer;
        int position = fieldOffset + table.position;
        return byteBuffer.getInt((index * 4) + (byteBuffer.getInt(position) + position + 4));
    }

    public final EmojiItemTable getRootCursor() {
        ThreadLocal threadLocal = CURSOR_CACHE;
        EmojiItemTable item = (EmojiItemTable) threadLocal.get();
        if (item == null) {
            item = new EmojiItemTable();
            threadLocal.set(item);
        }
        // If the root's entry vector is absent, the cached cursor is returned without being
        // repositioned.
        EmojiListTable list = (EmojiListTable) this.source.rootTable;
        int fieldOffset = list.fieldOffset(6);
        if (fieldOffset == 0) {
            return item;
        }
        int position = fieldOffset + list.position;
        int vectorStart = ((ByteBuffer) list.buffer).getInt(position) + position + 4;
        int entryIndex = this.offset;
        // Each vector slot holds an offset relative to the slot itself, so the slot's address is
        // added to reach the entry.
        int itemPosition = (entryIndex * 4) + vectorStart + ((ByteBuffer) list.buffer).getInt((entryIndex * 4) + vectorStart);
        ByteBuffer byteBuffer = (ByteBuffer) list.buffer;
        item.buffer = byteBuffer;
        if (byteBuffer == null) {
            item.position = 0;
            item.vtableStart = 0;
            item.vtableSize = 0;
        } else {
            item.position = itemPosition;
            // The int stored at the entry's start is subtracted to find its vtable, and the
            // vtable's first short gives its size.
            int vtableStart = itemPosition - byteBuffer.getInt(itemPosition);
            item.vtableStart = vtableStart;
            item.vtableSize = ((ByteBuffer) item.buffer).getShort(vtableStart);
        }
        return item;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        FlatTable idTable = getRootCursor();
        int idOffset = idTable.fieldOffset(4);
        sb.append(Integer.toHexString(idOffset != 0 ? ((ByteBuffer) idTable.buffer).getInt(idOffset + idTable.position) : 0));
        sb.append(", codepoints:");
        FlatTable codepointTable = getRootCursor();
        int codepointOffset = codepointTable.fieldOffset(16);
        int count = 0;
        int index = 0;
        if (codepointOffset != 0) {
            int position = codepointOffset + codepointTable.position;
            // The vector length is read at the field position plus its stored relative offset; an
            // absent field leaves count at 0, so no codepoints are printed.
            count = ((ByteBuffer) codepointTable.buffer).getInt(position + ((ByteBuffer) codepointTable.buffer).getInt(position));
        }
        while (index < count) {
            sb.append(Integer.toHexString(getCodepointAt(index)));
            sb.append(" ");
            index++;
        }
        return sb.toString();
    }
}
