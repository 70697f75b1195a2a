/*
 * Runs one of three actions, chosen by the kind byte, on the single argument it receives, and
 * always returns Unit. Kind 0 registers the holder with a ViewOwner's views handler in both lookup
 * maps, adds it as a child view and turns on accessibility with a traversal delegate; it then
 * makes the wrapped view a child of the holder. Kind 1 only reruns PaddingModifiers.updateLayout.
 * Any other kind also marks the owner's layout dirty, refreshes the stored screen location and
 * position, and re-dispatches window insets when either changed.
 */
package unnamed;

import android.view.WindowInsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AndroidViewLambda extends Lambda implements Function1 {
    public final byte kind;
    public final InteropViewHolder holder;
    public final UiNode node;

    public AndroidViewLambda(InteropViewHolder holder, UiNode node, byte kind) {
        super(1);
        this.kind = kind;
        this.holder = holder;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj) {
        InteropViewHolder holder = this.holder;
        UiNode node = this.node;
        switch (this.kind) {
            case 0 -> {
                InputTarget target = (InputTarget) obj;
                // Registration is skipped when the target is not a ViewOwner, but the
                // view-parenting step below still runs.
                ViewOwner viewOwner = target instanceof ViewOwner ? (ViewOwner) target : null;
                if (viewOwner != null) {
                    viewOwner.getAndroidViewsHandler$ui().getHolderToLayoutNode().put(holder, node);
                    viewOwner.getAndroidViewsHandler$ui().addView(holder);
                    viewOwner.getAndroidViewsHandler$ui().getLayoutNodeToHolder().put(node, holder);
                    holder.setImportantForAccessibility(1);
                    ViewAccessibility.setDelegate(holder, new AccessibilityTraversalDelegate(viewOwner, node, viewOwner));
                }
                // The add is skipped when the holder already parents the view, because adding a
                // view that already has a parent makes addView throw.
                if (holder.getView().getParent() != holder) {
                    holder.addView(holder.getView());
                }
            }
            case 1 -> {
                PlacementInfo placement = (PlacementInfo) obj;
                PaddingModifiers.updateLayout(holder, node);
            }
            default -> {
                NodeCoordinates coordinates = (NodeCoordinates) obj;
                PaddingModifiers.updateLayout(holder, node);
                ((ViewOwner) holder.owner).layoutDirty = true;
                // The old screen coordinates are saved before getLocationOnScreen overwrites the
                // shared array, so the test below can compare old with new; for example, x moving
                // from 40 to 48 triggers the dispatch.
                int i = holder.locationOnScreen[0];
                int i2 = holder.locationOnScreen[1];
                holder.getView().getLocationOnScreen(holder.locationOnScreen);
                long previousPosition = holder.lastPosition;
                long currentPosition = holder.lastPosition = coordinates.packedPosition();
                ViewInsets insets = holder.insets;
                // Re-dispatch insets only when the view actually moved
                if (insets != null && (i != holder.locationOnScreen[0] || i2 != holder.locationOnScreen[1] || !PackedOffset.equalsPacked(previousPosition, currentPosition))) {
                    WindowInsets windowInsets = holder.adjustInsets(insets).toWindowInsets();
                    if (windowInsets != null) {
                        holder.getView().dispatchApplyWindowInsets(windowInsets);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
