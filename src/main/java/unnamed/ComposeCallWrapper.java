/*
 * Adapts one of five composition functions to a two-argument call. The first argument is taken as
 * the UiComposer, and the second is ignored. filter and state, captured at construction, are
 * passed along to the chosen function. kind picks the function, and any value above 3 takes the
 * last branch.
 */
package unnamed;

public final class ComposeCallWrapper implements BinaryFunction {
    public final int changedFlags;
    public final byte kind;
    public final ChainedFilter filter;
    public final ComposeState state;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                // Each branch sets the lowest bit of changedFlags before handing it to
                // updateChangedFlags. For example, 6 becomes 7, while an odd value such as 5
                // passes through unchanged.
                CoroutineScopes.composeFirst(this.filter, this.state, composer, Dispatcher2.updateChangedFlags(this.changedFlags | 1));
                // The return value is always UnitValue.INSTANCE, whatever the callee did.
                return UnitValue.INSTANCE;
            case 1:
                UiComposer composer2 = (UiComposer) obj;
                CoroutineScopes.composeSecond(this.filter, this.state, composer2, Dispatcher2.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
            case 2:
                UiComposer composer3 = (UiComposer) obj;
                ComposeHelper2.compose(this.filter, this.state, composer3, Dispatcher2.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
            case 3:
                UiComposer composer4 = (UiComposer) obj;
                Section.composeSection(this.filter, this.state, composer4, Dispatcher2.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
            default:
                UiComposer composer5 = (UiComposer) obj;
                Section.composeSectionAlt(this.filter, this.state, composer5, Dispatcher2.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
        }
    }

    public ComposeCallWrapper(ChainedFilter chainedFilter, ComposeState composeState, int i, byte b) {
        this.kind = b;
        this.filter = chainedFilter;
        this.state = composeState;
        this.changedFlags = i;
    }
}
