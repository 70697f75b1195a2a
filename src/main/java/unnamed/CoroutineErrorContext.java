/*
 * Pairs a CoroutineEnv with a Throwable and forwards fold, get, minusKey and plus unchanged to
 * that delegate.
 */
package unnamed;

public final class CoroutineErrorContext implements CoroutineEnv {

    public final CoroutineEnv delegate;
    public final Throwable error;

    public CoroutineErrorContext(CoroutineEnv coroutineContext, Throwable error) {
        this.delegate = coroutineContext;
        this.error = error;
    }

    @Override
    public final Object fold(Object obj, BinaryFunction function2) {
        return this.delegate.fold(obj, function2);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return this.delegate.get(key);
    }

    @Override
    public final CoroutineEnv minusKey(ContextKey key) {
        // minusKey and plus return whatever the delegate builds, not a new wrapper. So this class
        // does not carry the stored error into the derived context.
        return this.delegate.minusKey(key);
    }

    @Override
    public final CoroutineEnv plus(CoroutineEnv coroutineContext) {
        return this.delegate.plus(coroutineContext);
    }
}
