/*
 * Adapts a ShowEvent to the EventSource interface by holding it as its delegate.
 */
package unnamed;

public final class DelegatingWrapper implements EventSource {
    public final ShowEvent delegate;

    public DelegatingWrapper(ShowEvent showEvent) {
        this.delegate = showEvent;
    }
}
