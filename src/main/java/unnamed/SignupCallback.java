package unnamed;

import com.valdera.zero.view.Signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 1: the sign-up's registration is done (SignupModel.registerUser's onComplete): the spinner goes and the screen closes. */
public final class SignupCallback implements Function0<Unit> {
    public final Signup signup;
    public final byte kind;

    public SignupCallback(Signup signup, byte kind) {
        this.signup = signup;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        this.signup.loadingIndicator.hide();
        this.signup.finish();
        return Unit.INSTANCE;
    }
}
