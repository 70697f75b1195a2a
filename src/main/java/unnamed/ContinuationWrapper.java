/*
 * Resumption frame for ChannelFlowCollector.drainItem. invokeSuspend stores the resumed value in
 * result and sets the top bit of label, keeping its lower bits. It then re-enters drainItem with
 * this same frame.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationFrame {
    public Object result;
    public int label;
    public final ChannelFlowCollector this$0;

    public ContinuationWrapper(ChannelFlowCollector channelFlowCollector, ContinuationFrame continuation) {
        super(continuation);
        this.this$0 = channelFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.drainItem(this);
    }
}
