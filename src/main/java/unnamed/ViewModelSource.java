/*
 * Provides, on each call, one view-model item of a Login screen, chosen by the kind byte.
 */
package unnamed;

import com.valdera.zero.view.Login;
import kotlin.jvm.functions.Function0;

public final class ViewModelSource implements Function0 {
    public final byte kind;
    public final Login login;

    public ViewModelSource(Login login, byte kind) {
        this.kind = kind;
        this.login = login;
    }

    @Override // unnamed.ValueProvider
    public final Object invoke() {
        // Kind 0 returns the default factory and kind 1 the ViewModelStore. Any other kind returns
        // the default creation extras. The value is read again on each call, not cached.
        switch (this.kind) {
            case 0:
                return this.login.getDefaultViewModelProviderFactory();
            case 1:
                return this.login.getViewModelStore();
            default:
                return this.login.getDefaultViewModelCreationExtras();
        }
    }
}
