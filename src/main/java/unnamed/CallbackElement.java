/*
 * Creates and updates EventForwarder nodes that carry a g82 callback: f builds a node holding it,
 * and g copies it onto an existing node.
 */
package unnamed;

final class CallbackElement extends cs3 {
    public final g82 callback;

    public CallbackElement(g82 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallbackElement)) {
            return false;
        }
        g82 otherCallback = ((CallbackElement) other).callback;
        return this.callback == otherCallback;
    }

    @Override
    public final xr3 f() {
        EventForwarder eventForwarder = new EventForwarder();
        eventForwarder.callback = this.callback;
        return eventForwarder;
    }

    @Override
    public final void g(xr3 node) {
        ((EventForwarder) node).callback = this.callback;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
