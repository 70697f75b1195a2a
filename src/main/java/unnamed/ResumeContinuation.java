/*
 * Resumes a suspended ResumableProcessor.process call. When invokeSuspend runs, it stores the
 * resumed value in result, then calls process again with a null first argument and this same
 * continuation.
 */
package unnamed;

import java.io.FileOutputStream;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public FileOutputStream stream;
    public FileOutputStream otherStream;
    public Object result;
    public int label;
    public final ResumableProcessor processor;

    public ResumeContinuation(ResumableProcessor resumableProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.processor = resumableProcessor;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the top bit and leaves the lower bits unchanged, so
        // label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.processor.process(null, this);
    }
}
