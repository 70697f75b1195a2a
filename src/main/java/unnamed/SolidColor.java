/*
 * PaintBrush that paints one packed long color. applyTo resets the paint's own alpha to 1 and
 * folds the requested alpha into the color itself. It then sets that color and clears any shader.
 * Equality and hashing use the raw long value.
 */
package unnamed;

import android.graphics.Shader;

public final class SolidColor extends PaintBrush {
   public final long value;

   public SolidColor(long value) {
      this.value = value;
   }

   @Override
   public final void applyTo(float alpha, long size, PaintWrapper paint) {
      paint.setAlpha(1.0F);
      long color = this.value;
      long applied;
      // The color's alpha is scaled only when alpha is not 1. For example, a color with alpha 0.5
      // drawn at alpha 0.5 is set with alpha 0.25.
      if (alpha != 1.0F) {
         applied = SurfaceColors.copyWithAlpha(SurfaceColors.alphaOf(color) * alpha, color);
      } else {
         applied = color;
      }

      paint.setColor(applied);
      // A shader on a Paint takes precedence over its color, so a leftover one is removed to let
      // the solid color show.
      if ((Shader)paint.shader != null) {
         paint.setShader((Shader)null);
      }

   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof SolidColor) {
         long otherValue = ((SolidColor)other).value;
         int token = SurfaceColors.initToken;
         if (LongEquality.equal(this.value, otherValue)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      int token = SurfaceColors.initToken;
      return Long.hashCode(this.value);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("SolidColor(value=");
      builder.append(SurfaceColors.describe(this.value));
      builder.append(')');
      return builder.toString();
   }
}
