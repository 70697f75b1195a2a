/*
 * Keeps an Owner, three SlotHolder instances that each get this holder and a distinct byte code,
 * and a mutable state. requireState returns that state once it has been set.
 */
package unnamed;

/**
 * Holds the state attached to a subcompose layout together with three slot holders.
 */
public final class SubcomposeStateHolder {
    public final Owner owner;
    public final SlotHolder measureHolder;
    public final SlotHolder placeHolder;
    public final SlotHolder disposeHolder;
    public SubcompositionState state;

    public SubcomposeStateHolder(final Owner owner) {
        super();
        this.owner = owner;
        this.measureHolder = new SlotHolder(this, (byte) 2);
        this.placeHolder = new SlotHolder(this, (byte) 0);
        this.disposeHolder = new SlotHolder(this, (byte) 1);
    }

    public final SubcompositionState requireState() {
        final SubcompositionState state = this.state;
        if (state != null) {
            return state;
        }

        // An unset state is reported through CoroutineErrors.illegalState, and null is returned
        // only if that call returns.
        CoroutineErrors.illegalState("SubcomposeLayoutState is not attached to SubcomposeLayout");
        return null;
    }
}
