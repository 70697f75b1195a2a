/*
 * Continuation object for VideoPresenter.resume. invokeSuspend stores the incoming result, sets
 * the sign bit of label, and calls resume again with this object, whose fields hold the suspended
 * state.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationImpl {

    public final VideoPresenter owner;
    public TgState stateHolder;
    public EmptyListener stateMachine;
    public Object result;
    public int label;

    public SuspendContinuation3(VideoPresenter videoPresenter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = videoPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
