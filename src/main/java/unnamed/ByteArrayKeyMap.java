/*
 * LinkedHashMap whose mutators (put, putAll, remove, clear) first call checkMutable, so setting
 * mutable to false freezes the map, and copy gives an editable duplicate. equals compares byte[]
 * values with Arrays.equals, and hashCode hashes byte[] keys and values by their bytes, so maps
 * holding separate but equal arrays match.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Map that can be frozen; byte[] keys and values compare and hash by content.
public final class ByteArrayKeyMap extends LinkedHashMap {
   /**
    * Shared frozen empty map; the no-arg constructor sets mutable to true, so the static block
    * below must run to freeze it.
    */
   public static final ByteArrayKeyMap EMPTY = new ByteArrayKeyMap();
   public boolean mutable;

   static {
      EMPTY.mutable = false;
   }

   public ByteArrayKeyMap() {
      this.mutable = true;
   }

   /**
    * Does not assign mutable, so the field keeps Java's default false and the new map starts
    * frozen.
    */
   public ByteArrayKeyMap(Map source) {
      super(source);
   }

   public final void checkMutable() {
      if (!this.mutable) {
         Logger3.throwUnsupported();
      }
   }

   /**
    * Always returns a new mutable map: the empty branch uses the no-arg constructor, and the other
    * copies the entries then sets the flag the Map constructor leaves false.
    */
   public final ByteArrayKeyMap copy() {
      if (this.isEmpty()) {
         return new ByteArrayKeyMap();
      } else {
         ByteArrayKeyMap copy = new ByteArrayKeyMap(this);
         copy.mutable = true;
         return copy;
      }
   }

   @Override
   public final void clear() {
      this.checkMutable();
      super.clear();
   }

   @Override
   public final Set entrySet() {
      Set entries;
      if (this.isEmpty()) {
         entries = Collections.EMPTY_SET;
      } else {
         entries = super.entrySet();
      }

      return entries;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Map) {
         Map map = (Map)other;
         if (this != map) {
            if (this.size() != map.size()) {
               return false;
            }

            Iterator iterator = this.entrySet().iterator();
            Object value;
            Object otherValue;

            // The loop goes on only while values match: two byte[] values are compared with
            // Arrays.equals and anything else with equals, so {k -> [1,2]} equals a map whose
            // value is a separate [1,2] array; keys are looked up with the other map's
            // containsKey.
            do {
               if (!iterator.hasNext()) {
                  return true;
               }

               Map.Entry entry = (Map.Entry)iterator.next();
               if (!map.containsKey(entry.getKey())) {
                  return false;
               }

               value = entry.getValue();
               otherValue = map.get(entry.getKey());
            } while(value instanceof byte[] && otherValue instanceof byte[] ? Arrays.equals((byte[])value, (byte[])otherValue) : value.equals(otherValue));

            return false;
         }

         return true;
      }

      return false;
   }

   @Override
   public final int hashCode() {
      int result = 0;

      for (Object item : this.entrySet()) {
         Map.Entry entry = (Map.Entry)item;
         Object key = entry.getKey();
         int keyHash;
         int valueHash = 1;
         if (key instanceof byte[]) {
            byte[] keyBytes = (byte[])key;
            int length = keyBytes.length;
            Charset charset = InternalUtil.CHARSET;
            // The key hash starts at the array length and folds in each signed byte times 31; for
            // {1,2} it goes 2, 2*31+1 = 63, 63*31+2 = 1955, and a result of 0, as for an empty
            // array, becomes 1.
            keyHash = length;

            for(int i = 0; i < length; ++i) {
               keyHash = keyHash * 31 + keyBytes[i];
            }

            if (keyHash == 0) {
               keyHash = 1;
            }
         } else {
            keyHash = key.hashCode();
         }

         Object value = entry.getValue();
         if (value instanceof byte[]) {
            byte[] valueBytes = (byte[])value;
            int length = valueBytes.length;
            Charset charset = InternalUtil.CHARSET;
            int contentHash = length;

            for(int i = 0; i < length; ++i) {
               contentHash = contentHash * 31 + valueBytes[i];
            }

            // A zero content hash leaves valueHash at its initial 1, the same rule the key hash
            // follows.
            if (contentHash != 0) {
               valueHash = contentHash;
            }
         } else {
            valueHash = value.hashCode();
         }

         // Each entry adds key hash XOR value hash, so the total does not depend on iteration
         // order.
         result += keyHash ^ valueHash;
      }

      return result;
   }

   @Override
   public final Object put(Object key, Object value) {
      this.checkMutable();
      Charset charset = InternalUtil.CHARSET;
      // getClass throws NullPointerException for a null key or value before anything is stored.
      key.getClass();
      value.getClass();
      return super.put(key, value);
   }

   @Override
   public final void putAll(Map source) {
      this.checkMutable();
      // Every key and value is checked before super.putAll runs, so a null anywhere rejects the
      // call and leaves the map unchanged.
      Iterator iterator = source.keySet().iterator();

      while(iterator.hasNext()) {
         Object key = iterator.next();
         Charset charset = InternalUtil.CHARSET;
         key.getClass();
         source.get(key).getClass();
      }

      super.putAll(source);
   }

   @Override
   public final Object remove(Object key) {
      this.checkMutable();
      return super.remove(key);
   }
}
