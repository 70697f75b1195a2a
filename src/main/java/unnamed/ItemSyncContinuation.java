/*
 * Holds the suspended state of ItemSync.process: the fields keep its values across suspension, and
 * label records where to resume. invokeSuspend stores the result, sets the sign bit of label and
 * re-enters process with this continuation.
 */
package unnamed;

public final class ItemSyncContinuation extends ContinuationImpl {
    public Awaitable flow;
    public SeekResumeHandler item;
    public FlowCollector scope;
    public ItemSync shopSync;
    public final ItemSync owner;
    public Object result;
    public int label;

    public ItemSyncContinuation(ItemSync owner, Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ItemSync.process(this.owner, null, this);
    }
}
