/*
 * Passes the continuation and the qy0 context straight to mw0, adding nothing.
 */
package unnamed;

public final class StateHandler extends mw0 {
    public StateHandler(Continuation2 continuation, qy0 context) {
        super(continuation, context);
    }
}
