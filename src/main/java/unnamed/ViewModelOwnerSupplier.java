package unnamed;

import com.valdera.zero.view.Channel;
import kotlin.jvm.functions.Function0;

/**
 * The producers of Channel's two view-model lazies: kinds 0 and 3 give the factory, 1 and 4 the
 * store, 2 and 5 the creation extras (publications model 0 to 2, user model 3 to 5).
 */
public final class ViewModelOwnerSupplier implements Function0 {
    public final byte kind;
    public final Channel channel;

    public ViewModelOwnerSupplier(Channel channel, byte kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind % 3) {
            case 0:
                return this.channel.getDefaultViewModelProviderFactory();
            case 1:
                return this.channel.getViewModelStore();
            default:
                return this.channel.getDefaultViewModelCreationExtras();
        }
    }
}
