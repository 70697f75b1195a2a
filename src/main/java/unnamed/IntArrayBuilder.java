/*
 * Gathers ints in a growable array and builds a UIntArray holding exactly the first size values.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder extends BooleanArrayBuilder {
   public int[] values;
   public int size;

   @Override
   public final Object build() {
      // copyOf drops the spare capacity, so the result has exactly size elements.
      int[] resultArray = Arrays.copyOf(this.values, this.size);
      return new UIntArray(resultArray);
   }

   @Override
   public final void ensureCapacity(int capacity) {
      int[] current = this.values;
      if (current.length < capacity) {
         // Growth is at least double the current length. With length 8, capacity 10 gives 16,
         // while capacity 20 gives 20.
         int grownSize = current.length * 2;
         if (capacity < grownSize) {
            capacity = grownSize;
         }

         this.values = Arrays.copyOf(current, capacity);
      }
   }

   @Override
   public final int getPosition() {
      return this.size;
   }
}
