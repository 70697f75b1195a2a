/*
 * Wraps a ConnectionRegistry and forwards each channel operation it overrides to that registry,
 * except that new calls go through the registry's interceptorChannel. Construction ties a
 * ChannelCleanupReference for this wrapper to a queue and map shared by all instances. Both
 * shutdown paths clear that reference at most once, then shut the registry down and return the
 * registry itself rather than the wrapper.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class CleanupDelegatingFuture extends ManagedChannelBase {
    /**
     * Static, so every wrapper's cleanup reference shares this queue and the map below.
     */
    public static final ReferenceQueue referenceQueue = new ReferenceQueue();
    public static final ConcurrentHashMap referenceMap = new ConcurrentHashMap();
    public static final Logger logger = Logger.getLogger(CleanupDelegatingFuture.class.getName());
    public final ChannelCleanupReference cleanup;
    public final ConnectionRegistry delegate;

    public CleanupDelegatingFuture(ConnectionRegistry delegate2) {
        this.delegate = delegate2;
        this.cleanup = new ChannelCleanupReference(this, this.delegate, referenceQueue, referenceMap);
    }

    @Override
    public ClientStream newCall(CallMethod method, CallSettings settings) {
        return this.delegate.interceptorChannel.newCall(method, settings);
    }

    @Override
    public boolean awaitTermination(long j) throws InterruptedException {
        return this.delegate.awaitTermination(j);
    }

    @Override
    public void enterIdle() {
        this.delegate.enterIdle();
    }

    @Override
    public ConnectionStatus currentState() {
        return this.delegate.currentState();
    }

    @Override
    public void notifyWhenStateChanged(ConnectionStatus connectivityState, StateChangeCallback callback) {
        this.delegate.notifyWhenStateChanged(connectivityState, callback);
    }

    @Override
    public ManagedChannelBase shutdown() {
        ChannelCleanupReference cleanup = this.cleanup;
        // getAndSet returns the previous flag, so only the first shutdown or shutdownNow call runs
        // clear, even across threads; later calls go straight to the registry.
        if (!cleanup.cleared.getAndSet(true)) {
            cleanup.clear();
        }
        ConnectionRegistry registry = this.delegate;
        registry.shutdownChannel();
        return registry;
    }

    @Override
    public ManagedChannelBase shutdownNow() {
        ChannelCleanupReference cleanup = this.cleanup;
        if (!cleanup.cleared.getAndSet(true)) {
            cleanup.clear();
        }
        ConnectionRegistry registry = this.delegate;
        registry.shutdownNow();
        return registry;
    }

    @Override // java.lang.Object
    public String toString() {
        ToStringHelper helper = ComposableLambdaFactory.toStringHelper(this);
        // The printed form shows only the delegate, under the label delegate.
        helper.add(this.delegate, "delegate");
        return helper.toString();
    }
}
