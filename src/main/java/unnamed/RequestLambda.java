/*
 * Stores the arguments for one render call and, when invoked with a composer and a change value,
 * forwards them to renderPrimary, renderSecondary or renderTertiary on CloseableUtils. The variant
 * field decides which call is made. Every path returns the value held in md6.a.
 */
package unnamed;

public final class RequestLambda extends u13 implements u82 {
    /**
     * Picks the render call: 0 is primary, 1 is secondary, and any other value is tertiary.
     */
    public final byte variant;
    public final boolean enabled;
    public final ChainedFilter filter;
    public final RequestSettings settings;
    public final RequestListener listener;
    public final String label;
    public final ComposeState state;

    public RequestLambda(boolean enabled, ChainedFilter filter, RequestSettings settings, RequestListener listener, String label, ComposeState state, int i, byte variant) {
        super(2);
        this.variant = variant;
        this.enabled = enabled;
        this.filter = filter;
        this.settings = settings;
        this.listener = listener;
        this.label = label;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        md6 unit = md6.a;
        switch (this.variant) {
            case 0:
                np0 composer = (np0) composerArg;
                ((Number) changedArg).intValue();
                // The flags handed to the render call come from this fixed constant through
                // lb2.a0, not from changedArg, and each variant has its own constant.
                int changed = lb2.a0(200065);
                CloseableUtils.renderPrimary(this.enabled, this.filter, this.settings, this.listener, this.label, this.state, composer, changed);
                return unit;
            case 1:
                np0 composer2 = (np0) composerArg;
                ((Number) changedArg).intValue();
                int changed2 = lb2.a0(1600519);
                CloseableUtils.renderSecondary(this.enabled, this.filter, this.settings, this.listener, this.label, this.state, composer2, changed2);
                return unit;
            default:
                np0 composer3 = (np0) composerArg;
                ((Number) changedArg).intValue();
                int changed3 = lb2.a0(1572871);
                CloseableUtils.renderTertiary(this.enabled, this.filter, this.settings, this.listener, this.label, this.state, composer3, changed3);
                return unit;
        }
    }
}
