package unnamed;

import android.view.View;

import com.valdera.zero.view.Signup;

/**
 * A task run on a view. Kind 5 ends Feeds' discovery-card fade-out by taking the card out of the
 * layout (GONE). Kind 6 brings Signup's OTP field, just shown, into view in its scroll view.
 */
public final class ViewRunnable implements Runnable {
    public final byte kind;
    public final Object target;

    public ViewRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                ((Signup) this.target).scrollToOtp();
                return;
            case 5:
            default:
                ((View) this.target).setVisibility(View.GONE);
        }
    }
}
