/*
 * Map entry view over one key of an ArrayBackedMap. The entry keeps the key and a cached slot
 * index. Reads and writes go to the owner's delegate map when one exists. Otherwise they go to the
 * owner's value array, after refreshIndex finds the key's slot again, since insertions or removals
 * in the owner can shift it.
 */
package unnamed;

import java.util.Map;

public final class MapEntryView extends BaseMapEntry {
   public int index;
   public final Object key;
   public final ArrayBackedMap owner;

   public MapEntryView(ArrayBackedMap owner, int index) {
      super(0);
      this.owner = owner;
      Object sentinel = ArrayBackedMap.sentinel;
      this.key = owner.keyArray()[index];
      this.index = index;
   }

   // Re-resolves the slot when the backing arrays have changed
   public final void refreshIndex() {
      int index = this.index;
      Object key = this.key;
      ArrayBackedMap owner = this.owner;
      // The cached slot is stale if it is -1, lies past the current size, or now holds a different
      // key. In that case indexOf looks the key up again, which can yield -1.
      if (index == -1 || index >= owner.size() || !NullSafe.equal(key, owner.keyArray()[this.index])) {
         Object sentinel = ArrayBackedMap.sentinel;
         this.index = owner.indexOf(key);
      }

   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      ArrayBackedMap owner = this.owner;
      Map delegate = owner.delegateOrNull();
      Object key = this.key;
      if (delegate != null) {
         return delegate.get(key);
      } else {
         this.refreshIndex();
         int index = this.index;
         return index == -1 ? null : owner.valueArray()[index];
      }
   }

   @Override
   public final Object setValue(Object value) {
      ArrayBackedMap owner = this.owner;
      Map delegate = owner.delegateOrNull();
      Object key = this.key;
      if (delegate != null) {
         return delegate.put(key, value);
      } else {
         this.refreshIndex();
         int index = this.index;
         // A key that has since been removed is put back through the owner's put, and null is
         // returned because there was no previous value.
         if (index == -1) {
            owner.put(key, value);
            return null;
         } else {
            Object previous = owner.valueArray()[index];
            // index is read again after the old value is fetched, and the new value goes into the
            // same slot, so the caller receives the replaced value.
            index = this.index;
            owner.valueArray()[index] = value;
            return previous;
         }
      }
   }
}
