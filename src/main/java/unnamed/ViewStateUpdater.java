/*
 * Holds an ActionBinder; clearState marks its value holder inactive and then disables its handler.
 */
package unnamed;

public final class ViewStateUpdater {
    public final ActionBinder state;

    public ViewStateUpdater(ComposeIconData composeIconData, ActionBinder state) {
        this.state = state;
    }

    public final void clearState() {
        ActionBinder state = this.state;
        state.valueHolder.setActive(false);
        state.handler.setEnabled(false);
    }
}
