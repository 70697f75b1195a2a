/*
 * Immutable pairing of a Dispatcher with a value, usable wherever a TaskStep is expected.
 */
package unnamed;

public final class PendingTask implements TaskStep {
    public final Object value;
    public final Dispatcher dispatcher;

    public PendingTask(Dispatcher dispatcher, Object value) {
        this.value = value;
        this.dispatcher = dispatcher;
    }
}
