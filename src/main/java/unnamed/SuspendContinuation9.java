package unnamed;

/**
 * Keeps fetch's locals across suspension. label records where execution resumes.
 */
public final class SuspendContinuation9 extends mw0 {
    public PointerInput L$0;
    public Holder L$1;
    public BooleanHolder L$2;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag this call as a resumption of the suspended fetch
        this.label |= 0x80000000;
        return SuspendFetch.fetch(null, 0L, this);
    }

    public SuspendContinuation9(Continuation2 continuation) {
        super(continuation);
    }
}
