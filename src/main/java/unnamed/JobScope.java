/*
 * Closable scope whose context is read from a codec built around a nested scope factory. The first
 * close() flips a volatile flag atomically. It then marks the job found in the context and
 * registers a completion callback on it.
 */
package unnamed;

public abstract class JobScope implements KeyedSet {
    /**
     * Field offset of closed, used by the compare-and-swap in close().
     */
    public static final long closedOffset;
    private volatile int closed = 0;
    public final DefaultCodec context;

    static {
        try {
            // Any reflection failure while finding the offset escapes the static initializer
            // unwrapped.
            closedOffset = UnsafeAccess.unsafe.objectFieldOffset(JobScope.class.getDeclaredField("closed"));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public JobScope() {
        NestedScopeFactory factory = new NestedScopeFactory(this, (byte) 10);
        context = new DefaultCodec(factory);
    }

    @Override
    public ScopeContext getContext() {
        return (ScopeContext) this.context.getValue();
    }

    @Override
    public void close() {
        // Only the first call switches closed from 0 to 1.
        if (UnsafeAccess.unsafe.compareAndSwapInt(this, closedOffset, 0, 1)) {
            ContextElement element = getContext().get(ContextKeys.JOB);
            // With no job element, or one that is not a SafeFuture, close only sets the flag.
            SafeFuture safeFuture = element instanceof SafeFuture ? (SafeFuture) element : null;
            if (safeFuture != null) {
                safeFuture.setUnit();
                // The callback is registered after setUnit, on the same job.
                safeFuture.invokeOnCompletion(new ScopeCallbacks(this, (byte) 24));
            }
        }
    }

    // Throws the given throwable as is, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declaring RuntimeException as the return type lets callers write throw rethrow(t), so
        // the compiler treats that path as ending.
        throw (T) thrown;
    }
}
