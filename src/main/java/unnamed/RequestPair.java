/*
 * Immutable holder pairing a MetricsSink source with a Handler2, both set once.
 */
package unnamed;

public final class RequestPair {
    public final MetricsSink source;
    public final Handler2 handler;

    public RequestPair(MetricsSink source, Handler2 handler) {
        this.source = source;
        this.handler = handler;
    }
}
