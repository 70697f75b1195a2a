/*
 * Runnable that carries out one of three connection-manager actions chosen by its type byte:
 * connecting after a backoff, connecting on request, or removing a terminated connection from its
 * registry.
 */
package unnamed;

public final class ConnectionTask implements Runnable {
    public final byte type;
    public final ConnectionManager connection;

    public ConnectionTask(ConnectionManager connection, byte type) {
        this.type = type;
        this.connection = connection;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ConnectionManager connectionMgr = connection;
                // The stored reconnect task is cleared before a new transport starts.
                connectionMgr.reconnectTask = null;
                connectionMgr.channelLogger.log(2, "CONNECTING after backoff");
                connectionMgr.setState(ConnectionStatus.CONNECTING);
                connectionMgr.startNewTransport();
                return;
            case 1:
                ConnectionManager connectionMgr2 = connection;
                // A requested connect acts only from IDLE; in any other state the task does
                // nothing.
                if (connectionMgr2.stateInfo.state == ConnectionStatus.IDLE) {
                    connectionMgr2.channelLogger.log(2, "CONNECTING as requested");
                    connectionMgr2.setState(ConnectionStatus.CONNECTING);
                    connectionMgr2.startNewTransport();
                }
                return;
            default:
                ConnectionManager self = connection;
                // Any type other than 0 or 1 takes this path. The tracker entry is keyed by the
                // manager's log id, and maybeTerminate runs only after both removals.
                self.channelLogger.log(2, "Terminated");
                ConnectionRegistry connectionRegistry = ((ConnectionContainer) self.callback.owner).registry;
                connectionRegistry.connections.remove(self);
                ScopeSource removedSource = (ScopeSource) connectionRegistry.tracker.entries.remove(Long.valueOf(self.getLogId().id));
                connectionRegistry.maybeTerminate();
        }
    }
}
