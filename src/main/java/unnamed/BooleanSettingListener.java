/*
 * Applies a fixed boolean, captured at construction, to the owner of whichever BufferState it
 * receives, through owner.a.
 */
package unnamed;

public final class BooleanSettingListener implements a15 {
    public final boolean enabled;

    public BooleanSettingListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void apply(BufferState state) {
        state.owner.a(this.enabled);
    }
}
