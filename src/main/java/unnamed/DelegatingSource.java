/*
 * Wraps an upstream Source and forwards readiness, collection and scaling to it unchanged. Only
 * isEmpty and isClosed differ: each reads a Boolean from a lazily computed ComparisonPredicate,
 * and both predicates are built from the same Options.
 */
package unnamed;

public final class DelegatingSource implements Source {
    public final Source upstream;
    /**
     * Both lazies are evaluated on the first read and then reused, so isEmpty and isClosed never
     * re-check the options afterwards.
     */
    public final Lazy doneState;
    public final Lazy activeState;

    public DelegatingSource(Source upstream, Options options) {
        this.upstream = upstream;
        this.doneState = LazyKt.lazy(new ComparisonPredicate(options, (byte) 0));
        this.activeState = LazyKt.lazy(new ComparisonPredicate(options, (byte) 1));
    }

    @Override
    public final boolean isReady() {
        return this.upstream.isReady();
    }

    @Override
    public final boolean isClosed() {
        return ((Boolean) this.activeState.getValue()).booleanValue();
    }

    @Override
    public final Object collect(Context2 context, Function2 function, ContinuationImpl continuationImpl) {
        return this.upstream.collect(context, function, continuationImpl);
    }

    @Override
    public final boolean isEmpty() {
        return ((Boolean) this.doneState.getValue()).booleanValue();
    }

    @Override
    public final float scale(float volume) {
        return this.upstream.scale(volume);
    }
}
