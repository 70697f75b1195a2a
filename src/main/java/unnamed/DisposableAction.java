/*
 * Undoes one registration, chosen by kind. first and second hold the two objects the teardown
 * needs, and each case casts them to its own types. Kinds 0 to 8 each name one teardown, such as
 * cancelling a handler, removing a listener entry, an observer, a callback, a child or a state.
 * Any other kind decrements a view attachment's count and detaches its listeners when the count
 * reaches zero. The objects must match the kind, or the casts throw ClassCastException.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class DisposableAction implements Disposable {
    /**
     * Selects the dispose branch; every value above 8 takes the view-attachment path.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    public DisposableAction(Object act, Object cancelable, byte kind) {
        this.kind = kind;
        this.first = act;
        this.second = cancelable;
    }

    @Override
    public final void dispose() {
        Object state = this.first;
        switch (this.kind) {
            case 0:
                {
                    ActionState actionState = (ActionState) state;
                    ActionBinder actionBinder = (ActionBinder) this.second;
                    // Cancels the handler when a primary action was bound and resets the value
                    // holder when only a secondary one was. Having neither raises an illegal-state
                    // error.
                    if (actionState.primary != null) {
                        actionBinder.handler.cancel();
                    } else if (actionState.secondary != null) {
                        actionBinder.valueHolder.reset();
                    } else {
                        CoroutineErrors.illegalState("Unreachable");
                    }
                    return;
                }
            case 1:
                {
                    ListenerHolder listenerHolder = (ListenerHolder) state;
                    ListenerEntry entry = (ListenerEntry) this.second;
                    // Removes the exact entry captured when the listener was registered, not a
                    // listener looked up by value.
                    listenerHolder.listeners.removeEntry(entry);
                    return;
                }
            case 2:
                ((ValueHolder) state).listeners.removeEntry(this.second);
                return;
            case 3:
                ((LifecycleHost) state).getLifecycle().removeObserver((LifecycleListener) this.second);
                return;
            case 4:
                {
                    MutableStateHolder mutableState = (MutableStateHolder) state;
                    ShowEvent show = (ShowEvent) mutableState.getValue();
                    // Builds a dismiss event only when a show event is present, sends it through
                    // the key if the key is non-null, and clears the state. With no show event,
                    // nothing happens.
                    if (show != null) {
                        DismissEvent dismissEvent = new DismissEvent(show);
                        CacheKey cacheKey = (CacheKey) this.second;
                        if (cacheKey != null) {
                            ((CacheKeyHandler) cacheKey).send(dismissEvent);
                        }
                        mutableState.setValue(null);
                    }
                    return;
                }
            case 5:
                ((ComposeArrayHolder) state).callbacks.remove((UnaryCallback) this.second);
                return;
            case 6:
                {
                    ImageState imageFormat = (ImageState) state;
                    ImageState imageFormat2 = (ImageState) this.second;
                    imageFormat.children.remove(imageFormat2);
                    return;
                }
            case 7:
                {
                    ImageState imageFormat3 = (ImageState) state;
                    // Reads the playback's current value when dispose runs, so the state removed
                    // is the one current now; a null value skips removal.
                    ImageFormat value = (ImageFormat) ((PlaybackState) this.second).current.getValue();
                    if (value != null) {
                        ValueState valueState = value.state;
                        imageFormat3.states.remove(valueState);
                    }
                    return;
                }
            case 8:
                {
                    ImageState imageFormat4 = (ImageState) state;
                    ValueState valueState2 = (ValueState) this.second;
                    imageFormat4.states.remove(valueState2);
                    return;
                }
            default:
                {
                    ViewAttachment metadata = (ViewAttachment) state;
                    View view = (View) this.second;
                    // The attachment is reference counted. With a count of 2, the first dispose
                    // drops it to 1 and stops there; the second reaches 0 and removes the insets
                    // listener, the animation callback and the attach listener.
                    if (--metadata.refCount == 0) {
                        WeakHashMap animators = ViewRegistry.animators;
                        WindowInsetsHelper.setListener(view, null);
                        InsetsAnimationHelper.setCallback(view, null);
                        view.removeOnAttachStateChangeListener(metadata.listener);
                    }
                    return;
                }
        }
    }
}
