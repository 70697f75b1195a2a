/*
 * Keeps a filter, a callable, a flag and a changed byte from construction, and each invoke passes
 * them with the composer to Dispatcher2.content, then returns UnitResult.INSTANCE.
 */
package unnamed;

public final class SnapshotAction implements TwoArgFunction {
    public final boolean autoUnknown;
    public final byte changed;
    public final ActionCallable onUnknown;
    public final ChainedFilter timelineScope;

    public SnapshotAction(ChainedFilter chainedFilter, ActionCallable actionCallable, boolean autoUnknown, int changed) {
        this.timelineScope = chainedFilter;
        this.onUnknown = actionCallable;
        this.autoUnknown = autoUnknown;
        this.changed = (byte) changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        // OR-ing 1 sets the lowest bit before conversion, so a stored changed of 4 is passed as 5.
        int flags = Dispatcher2.updateChangedFlags(this.changed | 1);
        Dispatcher2.content(this.timelineScope, this.onUnknown, this.autoUnknown, (ComposeContext) composer, flags);
        return UnitResult.INSTANCE;
    }
}
