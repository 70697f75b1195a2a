/*
 * Immutable path segment holding a relative move by dx and dy, with value equality over both
 * offsets.
 */
package unnamed;

public final class RelativeMoveTo extends PathSegment {
   public final float dx;
   public final float dy;

   public RelativeMoveTo(float dx, float dy) {
      super(3);
      this.dx = dx;
      this.dy = dy;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RelativeMoveTo)) {
         return false;
      } else {
         RelativeMoveTo that = (RelativeMoveTo) other;
         float own = this.dx;
         float theirs = that.dx;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
         // which keeps equals consistent with Float.hashCode.
         if (Float.compare(own, theirs) != 0) {
            return false;
         } else {
            own = this.dy;
            theirs = that.dy;
            return Float.compare(own, theirs) == 0;
         }
      }
   }

   public final int hashCode() {
      // Example: dx 1 and dy 2 give Float.hashCode(1f) * 31 + Float.hashCode(2f).
      int result = Float.hashCode(this.dx) * 31;
      return result + Float.hashCode(this.dy);
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("RelativeMoveTo(dx=");
      builder.append(this.dx);
      builder.append(", dy=");
      // For dx 1 and dy 2, the builder holds "RelativeMoveTo(dx=1.0, dy=" before
      // ToStringFormat.finish adds dy and the closing ')'.
      return ToStringFormat.finish(builder, this.dy, ')');
   }
}
