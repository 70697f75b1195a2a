/*
 * Wraps an upstream flow so that every collector passed to collect is first wrapped in a
 * RetryingFlow that carries the charset, content type and content source. The mode byte picks the
 * RetryingFlow variant: 0 passes mode 0, and every other value passes mode 1. collect returns the
 * coroutine suspension marker unchanged when the upstream suspends, and Unit otherwise.
 */
package unnamed;

import java.nio.charset.Charset;

public final class EncodedFlowCollector implements Flow {
    public final byte mode;
    public final UpstreamFlow upstream;
    public final Charset charset;
    public final BodyTypeInfo contentType;
    public final ContentSource context;

    public EncodedFlowCollector(UpstreamFlow flowCollector,
                                Charset charset, BodyTypeInfo contentType, ContentSource context, byte mode) {
        this.mode = mode;
        this.upstream = flowCollector;
        this.charset = charset;
        this.contentType = contentType;
        this.context = context;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation2 continuation) {
        byte mode = this.mode;
        Object obj = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        UpstreamFlow upstream = this.upstream;
        switch (mode) {
            case 0: {
                // Passing the marker back lets the caller resume later; any other result means
                // collection has finished, so it is reported as Unit.
                Object collect = upstream.collect(new RetryingFlow(flowCollector, this.charset, this.contentType, this.context, (byte) 0), continuation);
                if (collect == coroutineSingletons) {
                    return collect;
                } else {
                    return obj;
                }
            }
            default: {
                Object collect = upstream.collect(new RetryingFlow(flowCollector, this.charset, this.contentType, this.context, (byte) 1), continuation);
                if (collect == coroutineSingletons) {
                    return collect;
                } else {
                    return obj;
                }
            }
        }
    }
}
