/*
 * Keeps a header table capped at 4096 bytes and writes prefix-coded integers and length-prefixed
 * strings to a Closer sink. Entries fill the array from the end toward index 0, so the newest sits
 * at head+1 and the oldest at the last index. size holds the entries' total bytes and count holds
 * their number.
 */
package unnamed;

import java.util.Arrays;

public final class HpackDynamicTable {

    public final Closer sink;

    public HeaderEntry[] table;

    public int head;
    public int count;
    public int size;

    public HpackDynamicTable(Closer closer) {
        this.sink = closer;
        table = new HeaderEntry[8];
        head = table.length - 1;
    }

    public final void insertEntry(HeaderEntry entry) {
        int needed = entry.size;
        // An entry larger than the whole cap empties the table and is not stored.
        if (needed > 4096) {
            Arrays.fill(table, null);
            head = table.length - 1;
            count = 0;
            size = 0;
            return;
        }

        // Evict the oldest entries until the new one fits
        int bytesToFree = (size + needed) - 4096;
        if (bytesToFree > 0) {
            int slot = table.length - 1;
            int freed = 0;
            while (slot >= head && bytesToFree > 0) {
                int freedSize = table[slot].size;
                bytesToFree -= freedSize;
                size -= freedSize;
                count--;
                freed++;
                slot--;
            }

            // The remaining count entries slide toward the end by freed slots, so the oldest again
            // sits at the last index.
            System.arraycopy(table, head + 1, table, head + 1 + freed, count);
            head += freed;
        }
        if (count + 1 > table.length) {
            HeaderEntry[] grown = new HeaderEntry[table.length * 2];
            // Old entries move into the upper half of the doubled array, which keeps the
            // newest-next-to-head layout.
            System.arraycopy(table, 0, grown, table.length, table.length);
            head = table.length - 1;
            table = grown;
        }

        table[head--] = entry;
        size += needed;
        count++;
    }

    public final void writeString(ByteSequence header) {
        // The length uses a 7-bit prefix with the flag bits clear, and the bytes follow as given.
        writeInteger(header.size(), 127, 0);
        sink.write(header);
    }

    public final void writeInteger(int value, int prefixMask, int bits) {
        Closer closer = sink;
        // Example with prefixMask 31: value 10 is written as one byte. Value 1337 writes 31, then
        // 154 and 10, seven bits at a time, low bits first.
        if (value < prefixMask) {
            closer.writeByte(bits | value);
            return;
        }
        closer.writeByte(prefixMask | bits);
        value -= prefixMask;
        while (value >= 0x80) {
            closer.writeByte((value & 0x7f) | 0x80);
            value >>>= 7;
        }

        closer.writeByte(value);
    }
}
