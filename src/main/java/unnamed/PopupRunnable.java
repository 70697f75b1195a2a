/*
 * Runs one of two tasks against a PopupHolder, chosen by the action byte. Action 0 flushes the
 * holder's pending feature invalidations. Any other value shows the popup window and either fades
 * the popup view in or shows it at once. Both branches read and write the holder's fields when the
 * task runs, not when the runnable is created.
 */
package unnamed;

import android.view.View;

public final class PopupRunnable implements Runnable {
    /** Selects the task to run: 0 refreshes pending features, anything else shows the popup. */
    public final /* synthetic */ byte action;
    public final /* synthetic */ PopupHolder holder;

    public /* synthetic */ PopupRunnable(PopupHolder popupHolder, byte action) {
        this.action = action;
        this.holder = popupHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View parentView;
        byte action = this.action;
        PopupHolder popupHolder = this.holder;
        switch (action) {
            case 0:
                // Only bits 1 and 4096 of the pending mask trigger work; the reset below clears
                // any other set bits without acting on them. For example, a mask of 4097
                // invalidates features 0 and then 108.
                if ((popupHolder.pendingFeatures & 1) != 0) {
                    popupHolder.invalidateFeature(0);
                }
                if ((popupHolder.pendingFeatures & 4096) != 0) {
                    popupHolder.invalidateFeature(108);
                }
                // Both fields are cleared after the invalidations, so the holder is left with an
                // empty pending set.
                popupHolder.invalidatePosted = false;
                popupHolder.pendingFeatures = 0;
                return;
            default:
                popupHolder.popupWindow.showAtLocation(popupHolder.popupView, 55, 0, 0);
                // A fade still running from an earlier show is cancelled first, so a second
                // animator does not fight it over the view's alpha.
                ViewAnimator currentAnimator = popupHolder.fadeAnimator;
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
                // Fade the popup in only when the parent view has already been laid out
                if (popupHolder.animationEnabled && (parentView = popupHolder.parentView) != null && parentView.isLaidOut()) {
                    popupHolder.popupView.setAlpha(0.0f);
                    ViewAnimator animator = lp6.b(popupHolder.popupView);
                    animator.alpha(1.0f);
                    popupHolder.fadeAnimator = animator;
                    animator.setListener(new AnimationListener(this, (byte) 0));
                    return;
                }
                // This path runs when animation is off or the parent is missing or not yet laid
                // out: full opacity, visible at once.
                popupHolder.popupView.setAlpha(1.0f);
                popupHolder.popupView.setVisibility(0);
                return;
        }
    }
}
