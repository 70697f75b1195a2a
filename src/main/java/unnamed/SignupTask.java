package unnamed;

import com.valdera.zero.view.Signup;

/** Kind 5, posted to the sign-up form once its registration starts: the form scrolls to its top. */
public final class SignupTask implements Runnable {
    public final Signup signup;
    public final byte kind;

    public SignupTask(Signup signup, byte kind) {
        this.signup = signup;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.signup.scrollToTop();
    }
}
