/*
 * Handles an event by passing it unchanged to the callback field.
 */
package unnamed;

public final class EventForwarder extends ElementNode2 implements EventHandler {
    public Callback2 callback;

    @Override
    public final void dispatchEvent(Event event) {
        this.callback.invoke(event);
    }
}
