/*
 * Reads and writes a Parcel as a run of sections, each headed by an int size and an int key. When
 * writing, beginField reserves a zero size for the new section and records its offset in offsets.
 * It then back-patches the previous section's size, so a section's size is filled in only when the
 * next field begins. When reading, seekField hops from header to header using those sizes.
 * createChild builds a nested instance that starts at the parcel's current position and shares all
 * three caches.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelSectionWriter extends SectionedParcel {
   public final int end;
   public final Parcel parcel;
   public int position;
   public final String prefix;
   public final int start;
   public final SparseIntArray offsets = new SparseIntArray();
   public int lastKey = -1;
   public int currentKey = -1;

   public ParcelSectionWriter(Parcel parcel) {
      // The top-level instance spans the parcel from its current position to its data size, with
      // an empty prefix and fresh caches.
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new IndexedMap(0), new IndexedMap(0), new IndexedMap(0));
   }

   public ParcelSectionWriter(Parcel parcel, int start, int end, String prefix, IndexedMap readCache, IndexedMap writeCache, IndexedMap classCache) {
      super(readCache, writeCache, classCache);
      this.parcel = parcel;
      this.start = start;
      this.end = end;
      this.position = start;
      this.prefix = prefix;
   }

   @Override
   public final ParcelSectionWriter createChild() {
      Parcel parcel = this.parcel;
      int dataPosition = parcel.dataPosition();
      int childEnd = this.position;
      // If no section has been read yet, position still equals start, so the child is bounded by
      // this object's end instead.
      if (childEnd == this.start) {
         childEnd = this.end;
      }

      String childPrefix = CommonUtils.appendAndBuild(new StringBuilder(), this.prefix, "  ");
      IndexedMap writeCache = this.writeCache;
      IndexedMap classCache = this.classCache;
      return new ParcelSectionWriter(parcel, dataPosition, childEnd, childPrefix, readCache, writeCache, classCache);
   }

   // Walks the length-prefixed sections until the requested key is reached
   @Override
   public final boolean seekField(int key) {
      while (true) {
         int current = this.position;
         int currentKey = this.currentKey;
         if (current < this.end) {
            if (currentKey == key) {
               return true;
            }

            // Keys are compared as decimal strings. Looking for 10 while at 9 stops, because "9"
            // sorts after "10". Looking for 9 while at 10 keeps reading, because "10" sorts before
            // "9".
            if (String.valueOf(currentKey).compareTo(String.valueOf(key)) > 0) {
               return false;
            }

            current = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(current);
            // The stored size runs from the section's own start and includes its 8-byte header, so
            // adding it to position lands on the next header.
            int sectionSize = parcel.readInt();
            this.currentKey = parcel.readInt();
            this.position = sectionSize + this.position;
            continue;
         }

         // Once the end is reached, success depends only on the key of the last header read.
         return currentKey == key;
      }
   }

   // Closes the previous section by writing its size, then opens a new one
   @Override
   public final void beginField(int key) {
      int previousKey = this.lastKey;
      SparseIntArray offsets = this.offsets;
      Parcel parcel = this.parcel;
      // lastKey starts at -1, so the first call has no earlier section to close.
      if (previousKey >= 0) {
         int sectionStart = offsets.get(previousKey);
         int dataPosition = parcel.dataPosition();
         parcel.setDataPosition(sectionStart);
         // The size is written over the zero placeholder at the section start, and then the write
         // position is restored.
         parcel.writeInt(dataPosition - sectionStart);
         parcel.setDataPosition(dataPosition);
      }

      this.lastKey = key;
      // This code patches the newly opened section's size only when the next beginField runs.
      offsets.put(key, parcel.dataPosition());
      parcel.writeInt(0);
      parcel.writeInt(key);
   }
}
