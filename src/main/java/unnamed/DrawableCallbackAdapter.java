/*
 * Forwards a Drawable's invalidate and schedule callbacks to a target picked by kind. Kind 0
 * passes all three calls to an ij's own invalidateSelf, scheduleSelf and unscheduleSelf. Any other
 * kind treats the target as an ai1 and handles each call itself.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class DrawableCallbackAdapter implements Drawable.Callback {
   public final byte kind;
   public final Object target;

   public DrawableCallbackAdapter(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void invalidateDrawable(Drawable drawable) {
      byte kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            ((ij) target).invalidateSelf();
            return;
         default:
            // An invalidate adds one to the counter q, so 3 becomes 4. It then stores a new hj5
            // built from bi1.a(painter.f) in r.
            ai1 painter = (ai1) target;
            nb4 tick = painter.q;
            tick.setValue(((Number) tick.getValue()).intValue() + 1);
            long size = bi1.a(painter.f);
            painter.r.setValue(new hj5(size));
      }
   }

   @Override
   public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
      switch (this.kind) {
         case 0:
            ((ij) this.target).scheduleSelf(runnable, when);
            return;
         // The runnable is posted at the uptime given in when, or removed, on the Handler held by
         // bi1.a rather than on the painter.
         default:
            ((Handler) bi1.a.getValue()).postAtTime(runnable, when);
      }
   }

   @Override
   public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
      switch (this.kind) {
         case 0:
            ((ij) this.target).unscheduleSelf(runnable);
            return;
         default:
            ((Handler) bi1.a.getValue()).removeCallbacks(runnable);
      }
   }
}
