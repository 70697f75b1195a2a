/*
 * At class load, creates the single shared instance, wires a DispatcherImpl to it and builds an
 * empty placeholder task on that dispatcher. Closing any instance closes the global Registry.
 */
package unnamed;

public final class EventLoopHolder implements AutoCloseable {
    public static final EmptyTask emptyTask;
    public static final EventLoopHolder instance;
    public static Dispatcher dispatcher;

    public final Object lock;

    public volatile boolean closed;

    static {
        EventLoopHolder eventLoopHolder = new EventLoopHolder();
        instance = eventLoopHolder;
        DispatcherImpl dispatcherImpl = new DispatcherImpl(eventLoopHolder);
        dispatcher = dispatcherImpl;
        emptyTask = new EmptyTask(-1L, -1L, "Empty Thread", dispatcherImpl);
        // Runs once per class initialization, after the instance, dispatcher and placeholder task
        // exist.
        Counters.count.incrementAndGet();
    }

    public EventLoopHolder() {
        Registry registry = Registry.INSTANCE;
        this.lock = new Object();
    }

    @Override
    public final void close() {
        Registry.INSTANCE.close();
    }
}
