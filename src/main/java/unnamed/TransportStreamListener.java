/*
 * Both callbacks wrap their payload in a HideRunnable2 and queue it on the transport's executor,
 * so the follow-up runs there rather than on the caller's thread; failure and success differ only
 * in payload and byte tag.
 */
package unnamed;

/**
 * Listener that hands resolver results and errors to the transport's executor.
 */
public final class TransportStreamListener extends PaddingModifiers {
    public final ConnectionRegistry transport;
    public final ChannelHelper callback;
    public final ou2 resolver;

    public TransportStreamListener(
            ConnectionRegistry transport,
            ChannelHelper callback,
            AddressResolver resolver) {
        this.transport = transport;
        this.callback = callback;
        // Only the resolver is checked for null before it is stored.
        IndexPreconditions.checkNotNull(resolver, "resolver");
        this.resolver = resolver;
    }

    @Override
    public final void onFailure(Status2 status) {
        // An OK status is rejected before anything is queued.
        IndexPreconditions.checkArgument(!status.isOk(), "the error status must not be OK");
        this.transport.executor.execute(new HideRunnable2(this, status, (byte) 28));
    }

    @Override
    public final void onResponse(ResolverResult headers) {
        this.transport.executor.execute(new HideRunnable2(this, headers, (byte) 29));
    }
}
