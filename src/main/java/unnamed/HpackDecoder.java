/*
 * Decodes HPACK pieces from a BufferedSource: prefix-coded integers, plain or Huffman-coded
 * strings, and a dynamic header table used for name lookups. The table fills from the array's end
 * toward its front: head is the free slot just before the newest entry, so the newest sits at head
 * + 1 and the oldest in the last slot. count and size hold the number of entries and their summed
 * hpackSize, which insertEntry keeps at or below maxTableSize by evicting from the oldest end.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public final class HpackDecoder {
   /**
    * insertEntry appends every entry here, even one too large to stay in the dynamic table.
    */
   public final ArrayList entries;
   public HeaderEntry[] dynamicTable;
   public final BufferedSource source;
   public int head;
   public int count;
   public int size;
   public int maxHeaderTableSize;
   public int maxTableSize;

   public HpackDecoder(FrameSource frameSource) {
      this.dynamicTable = new HeaderEntry[8];
      this.head = this.dynamicTable.length - 1;
      this.count = 0;
      this.size = 0;
      this.maxHeaderTableSize = 4096;
      this.maxTableSize = 4096;
      this.entries = new ArrayList();
      this.source = new BufferedSource(frameSource);
   }

   // Drops the oldest dynamic entries until the given number of bytes is freed.
   public final int evict(int bytesToRecover) {
      int evicted = 0;
      if (bytesToRecover > 0) {
         for(int index = this.dynamicTable.length - 1; index >= this.head && bytesToRecover > 0; --index) {
            bytesToRecover -= this.dynamicTable[index].hpackSize;
            this.size -= this.dynamicTable[index].hpackSize;
            --this.count;
            ++evicted;
         }

         // Slides the count surviving entries toward the end by the number evicted; with length 8
         // and head 5, evicting the entry in slot 7 moves slot 6 into slot 7 and head becomes 6.
         System.arraycopy(this.dynamicTable, this.head + 1, this.dynamicTable, this.head + 1 + evicted, this.count);
         this.head += evicted;
         return evicted;
      } else {
         return evicted;
      }
   }

   public final ByteSequence getName(int index) {
      if (index >= 0 && index <= HpackConstants.STATIC_TABLE.length - 1) {
         return HpackConstants.STATIC_TABLE[index].name;
      } else {
         // Indexes past the static table count into the dynamic table newest first, so the static
         // table's length maps to head + 1.
         int dynamicIndex = this.head + 1 + (index - HpackConstants.STATIC_TABLE.length);
         if (dynamicIndex >= 0 && dynamicIndex < this.dynamicTable.length) {
            return this.dynamicTable[dynamicIndex].name;
         } else {
            ZipLogger.fail(index + 1, "Header index too large ");
            return null;
         }
      }
   }

   public final void insertEntry(HeaderEntry entry) {
      this.entries.add(entry);
      int entrySize = entry.hpackSize;
      int maxSize = this.maxTableSize;
      // An entry larger than the whole table empties it and is not stored.
      if (entrySize > maxSize) {
         Arrays.fill(this.dynamicTable, (Object)null);
         this.head = this.dynamicTable.length - 1;
         this.count = 0;
         this.size = 0;
      } else {
         // Frees only the overflow: with size 4000, a 200-byte entry and a 4096 limit, 104 bytes
         // are evicted, and a zero or negative amount evicts nothing.
         this.evict(this.size + entrySize - maxSize);
         HeaderEntry[] table = this.dynamicTable;
         if (this.count + 1 > table.length) {
            // A full array doubles, with the old entries copied into the upper half so their order
            // is kept and head points into the new empty lower half.
            HeaderEntry[] grown = new HeaderEntry[this.dynamicTable.length * 2];
            System.arraycopy(this.dynamicTable, 0, grown, this.dynamicTable.length, this.dynamicTable.length);
            this.head = this.dynamicTable.length - 1;
            this.dynamicTable = grown;
            table = grown;
         }

         table[this.head--] = entry;
         ++this.count;
         this.size += entrySize;
      }

   }

   public final ByteSequence readByteString() {
      boolean huffmanEncoded = true;
      byte first = this.source.readByte();
      // The top bit of the first byte marks Huffman coding, and its low 7 bits start the length.
      if ((first & 128) != 128) {
         huffmanEncoded = false;
      }

      int length = this.readVarint(first & 255, 127);
      if (huffmanEncoded) {
         HuffmanCodec huffman = HuffmanCodec.INSTANCE;
         BufferedSource source = this.source;
         long byteCount = (long)length;
         source.require(byteCount);
         byte[] encoded = source.buffer.readByteArray(byteCount);
         huffman.getClass();
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         HuffmanNode root = huffman.root;
         HuffmanNode node = root;
         int current = 0;
         int bitCount = 0;
         int index = 0;

         // Walk the Huffman tree one byte at a time, emitting a symbol at each leaf.
         while(index < encoded.length) {
            current = current << 8 | encoded[index] & 255;
            bitCount += 8;

            while(bitCount >= 8) {
               // Each lookup uses the next 8 buffered bits; a leaf's code can be shorter than 8
               // bits, so only its own bitCount is consumed and the rest carry over to the next
               // symbol.
               node = ((HuffmanNode[])node.children)[current >>> bitCount - 8 & 255];
               if ((HuffmanNode[])node.children == null) {
                  out.write(node.symbol);
                  bitCount -= node.bitCount;
                  node = root;
               } else {
                  bitCount -= 8;
               }
            }

            ++index;
         }

         while(bitCount > 0) {
            // Leftover bits are left-aligned to 8 for a last lookup, and a non-leaf or a code
            // longer than the bits left counts as padding and ends decoding.
            HuffmanNode next = ((HuffmanNode[])node.children)[current << 8 - bitCount & 255];
            if ((HuffmanNode[])next.children != null || next.bitCount > bitCount) {
               break;
            }

            out.write(next.symbol);
            bitCount -= next.bitCount;
            node = root;
         }

         return ByteSequence.of(out.toByteArray());
      } else {
         return this.source.readByteString(length);
      }
   }

   public final int readVarint(int firstByte, int prefixMask) {
      // A value below the prefix mask fits in the prefix; otherwise each continuation byte adds 7
      // bits, least significant first, until one has its top bit clear. With mask 31 and bytes
      // 0x1F, 0x9A, 0x0A: 31 + 26 = 57, then 57 + (10 << 7) = 1337.
      if ((firstByte &= prefixMask) < prefixMask) {
         return firstByte;
      } else {
         int shift = 0;

         while(true) {
            byte next = this.source.readByte();
            if ((next & 128) == 0) {
               return prefixMask + (next << shift);
            }

            prefixMask += (next & 127) << shift;
            shift += 7;
         }
      }
   }
}
