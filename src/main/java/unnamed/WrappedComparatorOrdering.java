/*
 * A serializable ordering that delegates compare, equals, hashCode and toString to the wrapped
 * comparator.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class WrappedComparatorOrdering extends OrderingBase implements Serializable {
   public final Comparator comparator;

   public WrappedComparatorOrdering(Comparator comparator) {
      super(0);
      this.comparator = comparator;
   }

   @Override
   public final int compare(Object first, Object second) {
      return this.comparator.compare(first, second);
   }

   /**
    * Two orderings are equal only when both are WrappedComparatorOrdering and their comparators
    * are equal; anything else reaches the false branch.
    */
   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (other == this) {
         return true;
      } else {
         if (other instanceof WrappedComparatorOrdering) {
            WrappedComparatorOrdering ordering = (WrappedComparatorOrdering)other;
            if (this.comparator.equals(ordering.comparator)) {
               return result;
            }
         }

         result = false;
         return result;
      }
   }

   @Override
   public final int hashCode() {
      // Taken from the comparator, so it stays consistent with equals, which compares the same
      // comparator.
      return this.comparator.hashCode();
   }

   @Override
   public final String toString() {
      return this.comparator.toString();
   }
}
