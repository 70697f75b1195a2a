/*
 * Supplies a fixed corner size, bounded below by zero and above by half the rectangle's shorter
 * side, with equality and hashing based only on that size.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class ClampedCornerSize implements CornerSize {
   public final float ratio;

   public ClampedCornerSize(float ratio) {
      this.ratio = ratio;
   }

   @Override
   public final float getCornerSize(RectF rect) {
      // For a 100 by 40 rect the bounds passed on are 0 and 20.
      float maxCornerSize = Math.min(rect.width() / (float)2, rect.height() / (float)2);
      return EmptySerializers.coerceIn(this.ratio, 0.0F, maxCornerSize);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ClampedCornerSize)) {
         return false;
      } else {
         ClampedCornerSize that = (ClampedCornerSize)other;
         return this.ratio == that.ratio;
      }
   }

   @Override
   public final int hashCode() {
      // Hashes only ratio, which matches equals comparing only ratio.
      return Arrays.hashCode(new Object[]{this.ratio});
   }
}
