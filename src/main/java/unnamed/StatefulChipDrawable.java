/*
 * A dk3 over an me5 state that always reports itself as stateful.
 */
package unnamed;

public final class StatefulChipDrawable extends dk3 {
    @Override
    public final boolean isStateful() {
        return true;
    }

    public StatefulChipDrawable(me5 drawableState) {
        super(drawableState);
    }
}
