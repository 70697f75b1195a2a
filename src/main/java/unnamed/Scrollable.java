/*
 * An arrangement contract: arrange writes a position into outPositions for each size within
 * totalSize, and getBias defaults to 0.
 */
package unnamed;

public interface Scrollable {
   default float getBias() {
      return 0.0F;
   }

   void arrange(int totalSize, LayoutScope scope, int[] sizes, int[] outPositions);
}
