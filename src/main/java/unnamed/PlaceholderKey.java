/*
 * equals returns true for the same object and false for non-PlaceholderKey objects. For any other
 * PlaceholderKey, equals throws NullPointerException, and so does hashCode.
 */
package unnamed;

public final class PlaceholderKey {
   static {
      CommonUtils.listOf(0, 1, 2, 3, 4);
      StaticValues.valueOf(5);
      StaticValues.valueOf(6);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlaceholderKey)) {
         return false;
      } else {
         throw null;
      }
   }

   @Override
   public final int hashCode() {
      throw null;
   }
}
