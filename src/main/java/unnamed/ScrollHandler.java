/*
 * Callback that dispatches a nested scroll using consumed and available arrays, with a default
 * bias of zero.
 */
package unnamed;

public interface ScrollHandler {
   default float getBias() {
      return 0.0F;
   }

   void dispatchScroll(ScrollStateHolder scrollState, int scrollable, int[] consumed, NestedScrollParent parentHelper, int[] available);
}
