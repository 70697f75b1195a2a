/*
 * An empty BaseListener implementation that adds nothing beyond what the interface supplies.
 */
package unnamed;

public final class NoOpListener implements BaseListener {
}
