/*
 * Insets builder that forwards each setInsets call to the wrapped builder after converting the
 * type mask and insets to platform form; it can start empty or from existing window insets.
 */
package unnamed;

public class EventDispatcher extends WindowInsetsBuilderCompat {
    public EventDispatcher() {
    }

    @Override
    public void setInsets(int i, Insets2 insets) {
        InsetsHelper.setBuilderInsets(this.builder, InsetTypes.toPlatformType(i), insets.toPlatformInsets());
    }

    public EventDispatcher(WindowInsetsWrapper windowInsets) {
        super(windowInsets);
    }
}
