/*
 * Growable short buffer behind BooleanArrayBuilder: ensureCapacity at least doubles the backing
 * array when it is too small, and build returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayList extends BooleanArrayBuilder {
   public short[] data;
   public int size;

   @Override
   public final Object build() {
      return Arrays.copyOf(this.data, this.size);
   }

   @Override
   public final void ensureCapacity(int minCapacity) {
      // Example: length 4 and minCapacity 5 grow the array to 8, while minCapacity 10 grows it to
      // 10. At length 0 the doubled value is 0, so minCapacity is used.
      if (this.data.length < minCapacity) {
         short[] current = this.data;
         int doubled = current.length * 2;
         if (minCapacity < doubled) {
            minCapacity = doubled;
         }

         this.data = Arrays.copyOf(current, minCapacity);
      }
   }

   @Override
   public final int getSize() {
      return this.size;
   }
}
