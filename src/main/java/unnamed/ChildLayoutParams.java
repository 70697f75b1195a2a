/*
 * Layout parameters for a child view that add an anchor id and an anchor type to the base
 * parameters.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ChildLayoutParams extends BaseLayoutParams {
   public int anchorId;
   public int anchorType;

   public ChildLayoutParams(int i, int i1) {
      super(i, i1);
      // Only the two-int constructor sets anchorId to -1. The other three constructors leave it at
      // Java's default of 0.
      this.anchorId = -1;
      this.anchorType = 0;
   }

   public ChildLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public ChildLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
   }

   public ChildLayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
   }
}
