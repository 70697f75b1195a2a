/*
 * Exposes an upstream state source as a flow. Collection and value reads go straight to upstream.
 * A fuse request either keeps this flow as it is or wraps it in a BufferedFlow with the requested
 * context, capacity and overflow policy.
 */
package unnamed;

public final class DelegatingFlow implements SharedFlowSource, FlowSource, FusibleSource {
    public final StateSource upstream;
    private final JobHandle job;

    public DelegatingFlow(StateSource source, ActiveJob job) {
        this.upstream = source;
        this.job = job;
    }

    @Override
    public final FlowSource fuse(FlowContext context, int capacity, OverflowPolicy onBufferOverflow) {
        // Returns this unchanged for capacity 0, 1 or -2 with DROP_OLDEST, and for capacity 0 or
        // -3 with SUSPEND; for example, capacity 64 with SUSPEND gets a wrapper.
        if ((capacity >= 0 && capacity < 2 || capacity == -2) && onBufferOverflow == OverflowPolicy.DROP_OLDEST || (capacity == 0 || capacity == -3) && onBufferOverflow == OverflowPolicy.SUSPEND) {
            return this;
        }
        return new BufferedFlow(this, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object collect(FlowReceiver collector, ContinuationHandle continuation) {
        upstream.collect(collector, continuation);
        // Reports the suspended marker whatever upstream.collect returned.
        return CoroutineMarker.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object getValue() {
        return upstream.getValue();
    }
}
