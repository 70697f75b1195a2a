/*
 * Base for animators of ViewHolderBase items. Subclasses supply the change and remove animations,
 * run pending work and report whether anything is running. The shared code hands finished views
 * back to their RecyclerView. removeAnimatingView does nothing while callback is null; otherwise
 * it works on the callback's owner RecyclerView to unhide, recycle or detach the item view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ViewHolderAnimator {
    public byte changeFlags;
    public AnimationCallback callback;
    public ArrayList pending;
    public byte flags;
    public short ownerFlags;
    public short mask;

    public abstract boolean animateChange(ViewHolderBase viewHolderBase, ViewHolderBase viewHolderBase2, AnimationInfo info, AnimationInfo info2);

    public abstract void animateRemove(ViewHolderBase viewHolderBase);

    public abstract boolean isRunning();

    public abstract void runPending();

    /**
     * Does nothing for holders that are ignored, that have flag bit 4 set or that have no owning
     * RecyclerView; any other holder is passed to that RecyclerView's F.
     */
    public static void recycleSafely(ViewHolderBase viewHolderBase) {
        int holderFlags = viewHolderBase.flags;
        if (!viewHolderBase.isIgnored() && (holderFlags & 4) == 0) {
            RecyclerView recyclerView = viewHolderBase.ownerRecyclerView;
            if (recyclerView != null) {
                recyclerView.F(viewHolderBase);
            }
        }
    }

    public final void removeAnimatingView(ViewHolderBase viewHolderBase) {
        AnimationCallback callback = this.callback;
        if (callback != null) {
            RecyclerView recyclerView = callback.owner;
            boolean handled = true;
            viewHolderBase.setRecyclable(true);
            View itemView = viewHolderBase.itemView;

            // The shadowed link is cleared only when no shadowing holder exists, while the
            // shadowing link is always cleared.
            if (viewHolderBase.shadowedHolder != null && viewHolderBase.shadowingHolder == null) {
                viewHolderBase.shadowedHolder = null;
            }
            viewHolderBase.shadowingHolder = null;

            // Holders with flag bit 16 set skip all of the removal and recycling below.
            if ((viewHolderBase.flags & 16) == 0) {
                ViewRecycler recycler = recyclerView.c;
                // f0 and g0 enclose the removal, and g0 receives true only when the view was not
                // handled.
                recyclerView.f0();
                CallConfig config = recyclerView.f;
                RequestHolder request = (RequestHolder) config.bucket;
                TypedHolder3 typed = (TypedHolder3) config.callback;
                int indexOfChild = ((RecyclerView) typed.target).indexOfChild(itemView);

                // Remove the view only if it is still kept as a hidden child.
                if (indexOfChild == -1) {
                    config.unhide(itemView);
                } else if (request.get(indexOfChild)) {
                    // For example, an item view at child index 2 with request.get(2) true loses
                    // its bit, is unhidden, is removed at index 2, is then unscrapped and
                    // recycled, and g0 receives false.
                    request.remove(indexOfChild);
                    config.unhide(itemView);
                    typed.removeItemAt(indexOfChild);
                } else {
                    // A child that is present but unmarked is left in place and not recycled here.
                    handled = false;
                }

                // An index of -1 also leaves handled true, so that view is unscrapped and recycled
                // as well.
                if (handled) {
                    ViewHolderBase holder2 = RecyclerView.H(itemView);
                    recycler.unscrap(holder2);
                    recycler.recycle(holder2);
                }

                recyclerView.g0(!handled);

                if (!handled && viewHolderBase.isDetached()) {
                    // The false argument removes the detached view without animating it.
                    recyclerView.removeDetachedView(itemView, false);
                }
            }
        }
    }
}
