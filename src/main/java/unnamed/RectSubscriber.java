/*
 * Node that registers itself with its holder while attached. When the holder has a listener, it
 * also adds a RectCallback for its layout node id to the owner's RectManager. Callbacks for one id
 * form a singly linked chain. Detaching unregisters the node and cancels the pending callback.
 */
package unnamed;

public final class RectSubscriber extends ElementNode2 {
    public final RectRequestHolder holder;
    public RectCallback pendingRequest;

    public RectSubscriber(RectRequestHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAttach() {
        RectRequestHolder holder = this.holder;
        holder.subscriber = this;
        // Without a listener no callback is registered during attach.
        if (holder.listener != null) {
            subscribe();
        }
    }

    @Override
    public final void onDetach() {
        RectRequestHolder holder = this.holder;
        // Clears the holder only if it still points here, so a newer subscriber is not removed.
        if (holder.subscriber == this) {
            holder.subscriber = null;
        }
        RectCallback request = this.pendingRequest;
        if (request != null) {
            request.cancel();
        }
        this.pendingRequest = null;
    }

    public final void subscribe() {
        SwitchTileLambda switchTileLambda = new SwitchTileLambda(this, this.holder, (byte) 1);
        LayoutNodeRef layoutNode = NodeOwner.requireLayoutNode(this);
        int i = layoutNode.id;
        RectManager rectManager = ((ViewOwner) OwnerLocator.requireOwner(layoutNode)).getRectManager();
        RectCallbackRegistry registry = rectManager.callbacks;
        registry.getClass();
        IntObjectStore entries = registry.entries;
        RectCallback callback = new RectCallback(registry, i, this, switchTileLambda);
        Object existing = entries.get(i);
        // The first callback for this id becomes the head of the chain.
        if (existing == null) {
            entries.put(i, callback);
            existing = callback;
        }
        RectCallback last = (RectCallback) existing;
        // Otherwise the loop walks to the tail, so earlier callbacks keep their order.
        if (last != callback) {
            // append the new callback to the end of the chain for this id
            while (true) {
                RectCallback next = last.next;
                if (next == null) {
                    break;
                } else {
                    last = next;
                }
            }
            last.next = callback;
        }
        // Only an attached node marks its id as changed; dirty and dispatch run either way.
        if (NodeOwner.requireLayoutNode(this.node).attached) {
            rectManager.changedIds.set(i, true);
        }
        rectManager.dirty = true;
        rectManager.dispatch();
        // Stored so onDetach can cancel it.
        this.pendingRequest = callback;
    }
}
