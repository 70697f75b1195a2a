/*
 * A Runnable whose action byte chooses one of three operations on a target and an item. Action 0
 * applies the item's state to its fragment view within target.container, action 1 completes the
 * item, and every other value drops the item from both the pending and running sets.
 */
package unnamed;

import android.view.View;

public final class ViewActionTask implements Runnable {
   public final byte action;
   public final ViewTarget target;
   public final ViewItem item;

   @Override
   public final void run() {
      byte action = this.action;
      ViewItem item = this.item;
      ViewTarget target = this.target;
      switch(action) {
      case 0:
         // The pending check means an item already removed from the target is not applied.
         if (target.pending.contains(item)) {
            ViewStateApplier applier = item.applier;
            View view = item.fragment.mView;
            applier.apply(view, target.container);
         }
         break;
      case 1:
         target.complete(item);
         break;
      // Every byte other than 0 and 1 ends here.
      default:
         target.pending.remove(item);
         target.running.remove(item);
      }

   }

   public ViewActionTask(ViewTarget target, ViewItem item, byte action) {
      this.action = action;
      this.target = target;
      this.item = item;
   }
}
