/*
 * Turns an animator's start or end into a call on the owner's b.g flag, and the byte fixed at
 * construction picks the edge: variant 0 calls g(true) when the animation starts, variant 1 calls
 * g(false) when it ends, and every other case falls back to the adapter's default handling.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final byte variant;
    public final yg0 owner;

    public AnimationStateListener(yg0 owner, byte b) {
        this.variant = b;
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.variant) {
            case 0:
                this.owner.b.g(true);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.variant) {
            case 1:
                this.owner.b.g(false);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }
}
