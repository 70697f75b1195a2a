/*
 * Packs several unrelated one-argument callbacks into one class: the mode byte fixed at
 * construction picks the body that invoke runs, and the three Object slots hold the values that
 * body captured, cast back to the types that mode expects. The bodies draw an embedded view, build
 * an entry, run a drag-and-drop hit search, set layer properties from state holders, pick an
 * offset by anchor, filter a focus search, read into a buffer and remove a pre-draw listener. Any
 * throwable from a body leaves invoke unchanged and undeclared.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewTreeObserver;

import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

public final class CallbackLambda extends LambdaBase implements UnaryCallback {
    // Selects which of the shared lambda bodies runs in invoke().
    public final byte mode;
    /**
     * The slot types depend on mode; a slot filled with the wrong type for its mode fails with
     * ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds a mode-0 draw callback; the node goes into third and the second holder into second,
     * matching the casts in case 0.
     */
    public CallbackLambda(EmbeddedViewHolder holder, UiNode node, EmbeddedViewHolder view) {
        super(1);
        mode = 0;
        first = holder;
        third = node;
        second = view;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            UnitValue unit = UnitValue.INSTANCE;
            switch (mode) {
                case 0: {
                    DrawingScope drawScope = (DrawingScope) object;
                    InteropViewHolder viewHolder = (EmbeddedViewHolder) first;
                    UiNode node = (UiNode) third;
                    View view = (EmbeddedViewHolder) second;
                    CanvasState canvasState = drawScope.getDrawContext().getCanvasState();
                    // 8 is View.GONE, so a gone view is skipped. isDrawing is true only while the
                    // draw runs, and it is still toggled when the owner is not a ViewOwner and
                    // nothing is drawn.
                    if (viewHolder.getView().getVisibility() != 8) {
                        viewHolder.isDrawing = true;
                        NodeHost owner = node.owner;
                        ViewOwner viewOwner = owner instanceof ViewOwner ? (ViewOwner) owner : null;
                        if (viewOwner != null) {
                            Canvas canvas = CanvasFactory.create(canvasState);
                            viewOwner.getAndroidViewsHandler$ui().getClass();
                            view.draw(canvas);
                        }
                        viewHolder.isDrawing = false;
                    }
                    return unit;
                }
                case 1: {
                    Event event = (Event) object;
                    ElementCollection elements = (ElementCollection) first;
                    ClockOffset clockOffset = (ClockOffset) third;
                    // The incoming event is only cast and not otherwise used; the result carries
                    // the three captured values.
                    return new ObservableEntry(elements, second, clockOffset, (byte) 0);
                }
                case 2: {
                    TreeNodeLink link = (TreeNodeLink) object;
                    ChainedNode candidate = (ChainedNode) link;
                    // Traversal visitor: the first node that the drag-and-drop manager lists as
                    // interested and that overlaps the captured constraints is stored in the
                    // holder and ends the walk; every other node lets the walk continue.
                    ViewOwner viewOwner = (ViewOwner) NodeOwner.findOwner((ChainedNode) second);
                    if (((DragDropState) viewOwner.getDragAndDropManager()).interestedNodes.contains(candidate)
                            && MathUtils.overlaps(candidate, AnimationFactory.bounds((LayoutConstraints) third))) {
                        ((Holder) first).node = link;
                        return TraversalResult.CancelTraversal;
                    }
                    return TraversalResult.ContinueTraversal;
                }
                case 3: {
                    LayerProperties layer = (LayerProperties) object;
                    ValueHolder secondaryState = (ValueHolder) second;
                    ValueHolder primaryState = (ValueHolder) first;
                    // A null holder leaves the property at its neutral value: scale and alpha 1.0,
                    // origin Unspecified. Scale X and Y read the second holder, alpha the first.
                    layer.setScaleX(secondaryState != null ? ((Number) secondaryState.getValue()).floatValue() : 1.0F);
                    layer.setScaleY(secondaryState != null ? ((Number) secondaryState.getValue()).floatValue() : 1.0F);
                    layer.setAlpha(primaryState != null ? ((Number) primaryState.getValue()).floatValue() : 1.0F);
                    ValueHolder originState = (ValueHolder) third;
                    layer.setTransformOrigin(originState != null
                            ? ((PackedOffset) originState.getValue()).packedValue
                            : PackedOffset.Unspecified);
                    return unit;
                }
                case 4: {
                    Anchor anchor = (Anchor) object;
                    BoundsSnapshot bounds = ((LayoutState) second).bounds;
                    TrackedBounds tracked = (TrackedBounds) third;
                    PackedOffset offset = null;
                    // Ordinal 0 prefers the bounds' own timestamp and falls back to the tracked
                    // source's, ordinal 2 tries them the other way round, and ordinal 1 uses the
                    // captured offset. If the chosen sources are null the result is
                    // PackedOffset.Unspecified; any other ordinal reports a failure and returns
                    // null.
                    int ordinal = anchor.ordinal();
                    if (ordinal == 0) {
                        OffsetStamp stamp = bounds.timestamp;
                        if (stamp != null) {
                            offset = new PackedOffset(stamp.value);
                        } else {
                            OffsetStamp trackedStamp = tracked.source.timestamp;
                            if (trackedStamp != null) {
                                offset = new PackedOffset(trackedStamp.value);
                            }
                        }
                    } else if (ordinal == 1) {
                        offset = (PackedOffset) first;
                    } else if (ordinal == 2) {
                        OffsetStamp trackedStamp = tracked.source.timestamp;
                        if (trackedStamp != null) {
                            offset = new PackedOffset(trackedStamp.value);
                        } else {
                            OffsetStamp stamp = bounds.timestamp;
                            if (stamp != null) {
                                offset = new PackedOffset(stamp.value);
                            }
                        }
                    } else {
                        CoroutineErrors.fail();
                        return null;
                    }
                    long packed = offset != null ? offset.packedValue : PackedOffset.Unspecified;
                    return new PackedOffset(packed);
                }
                case 5: {
                    Node node = (Node) object;
                    boolean result = false;
                    // A node equal to first yields false without calling the filter; reaching the
                    // root warns and yields null rather than a Boolean; any other node gets the
                    // filter's answer.
                    if (!SharedUtils.areEqual(node, (Node) first)) {
                        if (SharedUtils.areEqual(node, ((FocusController) second).root)) {
                            CoroutineErrors.warn("Focus search landed at the root.");
                            return null;
                        }
                        result = (Boolean) ((UnaryCallback) third).invoke(node);
                    }
                    return result;
                }
                case 6: {
                    ByteBuffer buffer = (ByteBuffer) object;
                    buffer.getClass();
                    IntHolder readCount = (IntHolder) first;
                    int read;
                    try {
                        read = ((ByteReader) second).read(buffer);
                    } catch (Throwable error) {
                        RequestInfo request = (RequestInfo) third;
                        // Only a socket timeout is translated, with the request details attached;
                        // any other failure is rethrown as is, and readCount is then left
                        // untouched.
                        throw error instanceof SocketTimeoutException ? TimeoutMapper.map(request, error) : error;
                    }
                    readCount.value = read;
                    return unit;
                }
                default: {
                    Throwable cause = (Throwable) object;
                    AndroidViewState viewState = (AndroidViewState) first;
                    ViewTreeObserver observer = (ViewTreeObserver) second;
                    PreDrawListener listener = (PreDrawListener) third;
                    // A dead ViewTreeObserver throws IllegalStateException on use, so removal
                    // falls back to the view's current observer.
                    if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(listener);
                    } else {
                        viewState.view.getViewTreeObserver().removeOnPreDrawListener(listener);
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as one from the read in case 6, reach the caller unwrapped
            // through this.
            throw rethrowUnchecked(thrown);
        }
    }

    public CallbackLambda(Object object, Object object2, Object object3, byte kind) {
        super(1);
        // kind must match a case in invoke; any value outside 0 to 6 runs the listener-removal
        // body.
        mode = kind;
        first = object;
        second = object2;
        third = object3;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown; the RuntimeException
        // return type only lets callers write throw in front.
        throw (T) thrown;
    }
}
