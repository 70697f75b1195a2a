/*
 * A bindable node that is focusable by default but neither selectable nor dismissable.
 */
package unnamed;

public interface ContentItem extends NodeDelegate {
    void bind(PropertyReceiver dataBinding);

    default boolean isFocusable() {
        return true;
    }

    default boolean isSelectable() {
        return false;
    }

    default boolean isDismissable() {
        return false;
    }
}
