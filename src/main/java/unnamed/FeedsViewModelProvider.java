package unnamed;

import com.valdera.zero.view.Feeds;

import kotlin.jvm.functions.Function0;

/**
 * The producers of Feeds' three view models. Each model takes three kinds: 0, 3 and 6 give the
 * default factory, 1, 4 and 7 the activity's view-model store, and 2, 5 and 8 the default
 * creation extras.
 */
public final class FeedsViewModelProvider implements Function0 {
    public final byte kind;
    public final Feeds feeds;

    public FeedsViewModelProvider(Feeds feeds, byte kind) {
        this.kind = kind;
        this.feeds = feeds;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 3:
            case 6:
                return this.feeds.getDefaultViewModelProviderFactory();
            case 1:
            case 4:
            case 7:
                return this.feeds.getViewModelStore();
            default:
                return this.feeds.getDefaultViewModelCreationExtras();
        }
    }
}
