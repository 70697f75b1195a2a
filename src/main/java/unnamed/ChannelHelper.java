/*
 * Adapts a ConnectionRegistry to HelperBase: the three getters hand out the registry's logger,
 * scheduled executor and synchronization context, and the other calls drain that context before
 * acting. Subchannel creation is refused once the registry is terminating, while resolution
 * refresh and balancing-state updates are queued on the context as tasks.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ChannelHelper extends HelperBase {
    public final ConnectionRegistry channelImpl;
    public AlertSender picker;

    public ChannelHelper(ConnectionRegistry connectionRegistry) {
        this.channelImpl = connectionRegistry;
    }

    @Override // unnamed.HelperBase
    public final ChannelLogger getChannelLogger() {
        return this.channelImpl.channelLogger;
    }

    @Override // unnamed.HelperBase
    public final ScheduledExecutorService getScheduledExecutorService() {
        return this.channelImpl.scheduledExecutor;
    }

    @Override // unnamed.HelperBase
    public final SyncContext getSynchronizationContext() {
        return this.channelImpl.syncContext;
    }

    @Override // unnamed.HelperBase
    public final Delay createSubchannel(RingerController ringerController) {
        ConnectionRegistry connectionRegistry = this.channelImpl;
        // The terminating flag is read after drain returns; a terminating registry makes
        // checkArgument fail with "Channel is being terminated" and no ConnectionContainer is
        // built.
        connectionRegistry.syncContext.drain();
        boolean z = connectionRegistry.terminating;
        IndexPreconditions.checkArgument(!z, "Channel is being terminated");
        return new ConnectionContainer(connectionRegistry, ringerController);
    }

    @Override // unnamed.HelperBase
    public final void refreshNameResolution() {
        SyncContext syncContext = this.channelImpl.syncContext;
        syncContext.drain();
        syncContext.execute(new DispatchRunnable(this, (byte) 18));
    }

    @Override // unnamed.HelperBase
    public final void updateBalancingState(ConnectionStatus status, ca3 picker) {
        SyncContext syncContext = this.channelImpl.syncContext;
        syncContext.drain();
        // Both arguments are checked on the caller's thread before queuing, so a null fails here
        // rather than later inside the queued MultiTask.
        IndexPreconditions.checkNotNull(status, "newState");
        IndexPreconditions.checkNotNull(picker, "newPicker");
        syncContext.execute(new MultiTask(this, picker, status, (byte) 6, false));
    }
}
