/*
 * Returns one of the User owner's view-model defaults, read afresh on each call and chosen by
 * variant. Variants 0 and 3 give the provider factory, 1 and 4 the view-model store, and 2 and any
 * higher value the creation extras.
 */
package unnamed;

import com.valdera.zero.view.User;
import kotlin.jvm.functions.Function0;

public final class ViewModelOwnerGetter implements Function0 {
    public final byte variant;
    public final User owner;

    public ViewModelOwnerGetter(User owner, byte variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.owner.getDefaultViewModelProviderFactory();
            case 1:
                return this.owner.getViewModelStore();
            case 2:
                return this.owner.getDefaultViewModelCreationExtras();
            case 3:
                return this.owner.getDefaultViewModelProviderFactory();
            case 4:
                return this.owner.getViewModelStore();
            default:
                return this.owner.getDefaultViewModelCreationExtras();
        }
    }
}
