package unnamed;

import com.valdera.zero.view.Settings;
import kotlin.jvm.functions.Function0;

/**
 * One piece of the Settings screen's view-model lookup, as its siblings ViewModelSource (Login)
 * and FeedsViewModelProvider do for their screens.
 */
public final class SettingsLazyProvider implements Function0 {
    public final byte kind;
    public final Settings settings;

    public SettingsLazyProvider(Settings settings, byte kind) {
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        // kind 0 yields the factory, 1 the store; any other value the creation extras.
        switch (this.kind) {
            case 0:
                return this.settings.getDefaultViewModelProviderFactory();
            case 1:
                return this.settings.getViewModelStore();
            default:
                return this.settings.getDefaultViewModelCreationExtras();
        }
    }
}
