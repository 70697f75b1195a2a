/*
 * Runs one of six actions on a ConnectionRegistry, chosen once by the kind byte fixed at
 * construction, so one instance always performs the same action. The actions cover resetting the
 * helper, restarting, requesting a new connection, entering shutdown and terminating. Each action
 * reads the registry's fields when it runs, not when it is created.
 */
package unnamed;

public final class ControlRunnable implements Runnable {
    public final byte kind;
    public final ConnectionRegistry owner;

    public ControlRunnable(ConnectionRegistry owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.owner.resetHelper(true);
                return;
            }
            case 1: {
                ConnectionRegistry registry = this.owner;
                // The restart happens only while the registry is not shutting down and still has a
                // helper. Otherwise this run does nothing.
                if (!registry.shuttingDown.get() && registry.helper != null) {
                    registry.resetHelper(false);
                    registry.restart();
                    return;
                }
                return;
            }
            case 2: {
                ConnectionRegistry registry = this.owner;
                // The state is reset before the helper's picker target is asked to connect. When
                // helper is null, the reset still happens but no connection is requested.
                registry.resetState();
                if (registry.activePicker != null) {
                    registry.activePicker.getClass();
                }
                ChannelHelper helper = registry.helper;
                if (helper != null) {
                    ((Connectable) helper.picker.target).requestConnection();
                }
                return;
            }
            case 3: {
                // The log line is written before the state changes, so it appears even if setState
                // throws.
                this.owner.logger.log(2, "Entering SHUTDOWN state");
                ConnectionRegistry registry = this.owner;
                registry.stateManager.setState(ConnectionStatus.SHUTDOWN);
                return;
            }
            case 4: {
                ConnectionRegistry registry = this.owner;
                // The terminating flag is set before terminate is called, so a second kind-4 run
                // on the same registry skips terminate.
                if (!registry.terminating) {
                    registry.terminating = true;
                    registry.terminate();
                }
                return;
            }
            default: {
                // Kind 5 and any other unlisted kind land here and restart only while a helper
                // exists.
                ConnectionRegistry registry = this.owner;
                if (registry.helper != null) {
                    registry.restart();
                }
            }
        }
    }
}
