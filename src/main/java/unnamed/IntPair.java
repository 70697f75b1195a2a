/*
 * Value type and static helpers for two ints packed into one long; add and subtract work on each
 * half separately, while equality and hashing use the whole packed long.
 */
package unnamed;

// Two ints packed into one long: the first in the high 32 bits, the second in the low 32 bits.
public final class IntPair {
   public final long packed;

   public IntPair(long packed) {
      this.packed = packed;
   }

   public static final boolean areEqual(long first, long second) {
      return first == second;
   }

   /**
    * Each 32-bit half is subtracted on its own and wraps within that half; masking the low result
    * stops a negative low value from sign-extending over the high half. Example: (3, 0) minus (1,
    * 1) gives high 2 and low -1, packed as 2<<32 | 0xFFFFFFFF.
    */
   public static final long subtract(long first, long second) {
      return (long)((int)(first >> 32) - (int)(second >> 32)) << 32
            | (int)(first & 0xffffffffL) - (int)(second & 0xffffffffL) & 0xffffffffL;
   }

   /**
    * Same per-half scheme as subtract: (1, 5) plus (2, -1) gives (3, 4).
    */
   public static final long add(long first, long second) {
      return (long)((int)(first >> 32) + (int)(second >> 32)) << 32
            | (int)(first & 0xffffffffL) + (int)(second & 0xffffffffL) & 0xffffffffL;
   }

   public static String format(long value) {
      return CodecUtils.appendAndClose(new StringBuilder("(").append((int)(value >> 32)).append(", "), (int)(value & 0xffffffffL), ')');
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof IntPair) {
         long otherPacked = ((IntPair)other).packed;
         if (this.packed == otherPacked) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(packed);
   }

   @Override
   public final String toString() {
      return format(packed);
   }
}
