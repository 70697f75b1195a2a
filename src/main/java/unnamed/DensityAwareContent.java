/*
 * Builds view content scaled for the receiver view's display. It reads density and font scale from
 * the view's resources, wraps them in a DensityImpl together with the packed offset and the
 * content callback, and passes the result to ViewContentFactory.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

public final class DensityAwareContent extends ReceiverReference implements TriFunction {
   @Override
   public final Object invoke(Object type, Object gravity, Object c) {
      // Only a null first argument is handled. Any other value goes to Preconditions4.fail, and
      // null is returned if that call comes back.
      if (type == null) {
         long offset = ((PackedLong) gravity).value;
         Callback2 contentProvider = (Callback2) c;
         View view = (ViewOwner) this.receiver;
         Resources resources = view.getContext().getResources();
         float density = resources.getDisplayMetrics().density;
         float fontScale = resources.getConfiguration().fontScale;
         DensityImpl composeDensity = new DensityImpl(density, fontScale);
         ScopedContent animationScope = new ScopedContent(composeDensity, offset, contentProvider);
         return ViewContentFactory.instance.create(view, null, animationScope);
      } else {
         Preconditions4.fail();
         return null;
      }
   }

   protected DensityAwareContent() {
      super(0, null, null, null, 0);
   }
}
