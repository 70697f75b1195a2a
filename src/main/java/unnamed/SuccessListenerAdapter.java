/*
 * Adapts a Kotlin Function1 into a Tasks OnSuccessListener that passes each success result
 * straight to the function; variant 0 needs the function to be a LambdaWrapper and casts it to
 * one, while any other variant calls it as a plain Function1.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.valdera.zero.view.User;
import com.valdera.zero.view.Videos;
import kotlin.jvm.functions.Function1;

public final class SuccessListenerAdapter implements OnSuccessListener {
    public final byte variant;
    public final Function1 function;

    @Override
    public final void onSuccess(Object p0) {
        switch (this.variant) {
            case 0:
                boolean z = User.isVisible;
                ((LambdaWrapper) this.function).invoke(p0);
                return;
            default:
                boolean z2 = Videos.isActivityVisible;
                ((Function1) this.function).invoke(p0);
                return;
        }
    }

    public SuccessListenerAdapter(Function1 function, byte b) {
        this.variant = b;
        this.function = function;
    }
}
