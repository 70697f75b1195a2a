/*
 * CallStream decorator that passes each call straight to delegate. The exception is start, which
 * first reports a started call to the owner's transport tracer and then wraps the incoming handler
 * in a VideoDatabaseDao that holds this stream. toString describes only the delegate.
 */
package unnamed;

public final class ForwardingStream implements CallStream {
    public final CallStream delegate;
    /**
     * Supplies the tracer used in start. The cast there throws ClassCastException if the tracer is
     * not a CallCounter.
     */
    public final OkHttpClient1 owner;

    public ForwardingStream(OkHttpClient1 owner, CallStream delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override 
    public final void setMessageCompression(boolean z) {
        this.delegate.setMessageCompression(z);
    }

    @Override 
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override 
    public final void setStreamProvider(StreamProvider auth) {
        this.delegate.setStreamProvider(auth);
    }

    @Override 
    public final void request(int i) {
        this.delegate.request(i);
    }

    @Override 
    public final void setDeadline(StreamDeadline deadline) {
        this.delegate.setDeadline(deadline);
    }

    @Override 
    public final void cancel(Status2 status) {
        this.delegate.cancel(status);
    }

    @Override 
    public final void flush() {
        this.delegate.flush();
    }

    @Override 
    public final void setCompressor(StreamCompressor compressor) {
        this.delegate.setCompressor(compressor);
    }

    @Override 
    public final Attributes getAttributes() {
        return this.delegate.getAttributes();
    }

    @Override 
    public final void appendTimeoutInsight(TimeoutInsight insight) {
        this.delegate.appendTimeoutInsight(insight);
    }

    @Override 
    public final void setPath(PathData path) {
        this.delegate.setPath(path);
    }

    @Override 
    public final void halfClose() {
        this.delegate.halfClose();
    }

    @Override 
    public final void setMaxInboundMessageSize(int i) {
        this.delegate.setMaxInboundMessageSize(i);
    }

    @Override 
    public final void setMaxOutboundMessageSize(int i) {
        this.delegate.setMaxOutboundMessageSize(i);
    }

    @Override 
    public final void start(NetworkCallbackHandler stream) {
        ((CallCounter) this.owner.transport.tracer).reportCallStarted();
        System.currentTimeMillis();
        // The delegate gets the wrapper, not the caller's handler, so every callback passes
        // through VideoDatabaseDao, which receives this stream and the original handler. The
        // tracer is told first, so a call is counted before the delegate starts.
        this.delegate.start(new VideoDatabaseDao(this, stream));
    }

    @Override 
    public final void optimizeForDirectExecutor() {
        this.delegate.optimizeForDirectExecutor();
    }

    @Override 
    public final String toString() {
        // Only the delegate is added, so two wrappers around the same delegate print alike even if
        // their owners differ.
        ObjectDescriber describer = ComposableLambdaFactory.toStringHelper(this);
        describer.add(this.delegate, "delegate");
        return describer.toString();
    }
}
