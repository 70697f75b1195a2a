/*
 * A LinkedHashMap that can be frozen: a mutable flag gates clear, put, putAll and remove through
 * checkMutable, which calls Logger3.fail() when the flag is false. The shared EMPTY instance is
 * frozen in the static block, and mutableCopy hands out a writable map. put and putAll reject null
 * keys and values, and equals and hashCode treat byte-array values by content, so maps holding
 * equal bytes agree.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap extends LinkedHashMap {
   public static final ImmutableLinkedMap EMPTY;
   /**
    * The copy constructor never assigns this, so it stays false; only the no-argument constructor
    * and mutableCopy yield a writable map.
    */
   public boolean mutable;

   static {
      ImmutableLinkedMap empty = new ImmutableLinkedMap();
      EMPTY = empty;
      empty.mutable = false;
   }

   public ImmutableLinkedMap() {
      this.mutable = true;
   }

   public ImmutableLinkedMap(Map map) {
      super(map);
   }

   /**
    * Byte arrays hash by content with a 31 multiplier seeded by the length; for {1, 2}: 2, then
    * 2*31+1=63, then 63*31+2=1955. A result of 0, as for an empty array, becomes 1. Message3
    * values go to Logger3.fail() and hash to 0.
    */
   public static int hash(Object value) {
      int result;
      if (value instanceof byte[]) {
         byte[] bytes = (byte[]) value;
         int length = bytes.length;
         Charset charset = Charsets2.CHARSET;
         int index = 0;
         int h = length;
         while (index < length) {
            h = (h * 31) + (int) bytes[index];
            ++index;
         }
         if (h == 0)
            h = 1;
         result = h;
      } else {
         boolean isMessage = value instanceof Message3;
         if (isMessage) {
            Logger3.fail();
            result = 0;
         } else {
            result = value.hashCode();
         }
      }

      return result;
   }

   public void checkMutable() {
      if (this.mutable) {
         return;
      }

      Logger3.fail();
   }

   public ImmutableLinkedMap mutableCopy() {
      ImmutableLinkedMap result;
      ImmutableLinkedMap copy;
      // An empty source gets a fresh no-argument map, which is already writable.
      if (this.isEmpty()) {
         copy = new ImmutableLinkedMap();
         result = copy;
      } else {
         copy = new ImmutableLinkedMap(this);
         result = copy;
         copy.mutable = true;
      }

      return result;
   }

   public final void clear() {
      this.checkMutable();
      super.clear();
   }

   public final Set entrySet() {
      boolean empty = this.isEmpty();
      Set entries;
      // Empty maps return the shared immutable empty set rather than a view of this map.
      if (empty) {
         entries = Collections.EMPTY_SET;
      } else {
         entries = super.entrySet();
      }

      return entries;
   }

   public final boolean equals(Object value) {
      if (!(value instanceof Map)) {
         return false;
      }

      Map map = (Map) value;
      if (this == map) {
         return true;
      }

      if (this.size() != map.size()) {
         return false;
      }

      Iterator iterator = this.entrySet().iterator();
      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         if (!map.containsKey(entry.getKey())) {
            return false;
         }

         Object ownValue = entry.getValue();
         Object otherValue = map.get(entry.getKey());
         boolean same;
         // Byte arrays are compared by content, matching how hash() treats them.
         if (ownValue instanceof byte[] && otherValue instanceof byte[]) {
            same = Arrays.equals((byte[]) ownValue, (byte[]) otherValue);
         } else {
            same = ownValue.equals(otherValue);
         }

         if (!same) {
            return false;
         }
      }

      return true;
   }

   public final int hashCode() {
      Iterator iterator = this.entrySet().iterator();
      int result = 0;
      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         int keyHash = ImmutableLinkedMap.hash(entry.getKey());
         int valueHash = ImmutableLinkedMap.hash(entry.getValue());
         // XOR per entry, summed over all entries, so insertion order does not change the result.
         result += valueHash ^ keyHash;
      }

      return result;
   }

   public final Object put(Object key, Object value) {
      this.checkMutable();
      Charset charset = Charsets2.CHARSET;
      // null checks
      key.getClass();
      value.getClass();
      return super.put(key, value);
   }

   public final void putAll(Map map) {
      this.checkMutable();
      // Every key and value is checked before super.putAll runs, so a null anywhere leaves the map
      // unchanged.
      for (Object key : map.keySet()) {
         Charset charset = Charsets2.CHARSET;
         // null checks
         key.getClass();
         map.get(key).getClass();
      }

      super.putAll(map);
   }

   public final Object remove(Object key) {
      this.checkMutable();
      return super.remove(key);
   }
}
