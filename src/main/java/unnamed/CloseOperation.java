/*
 * Delivers the close of a call to its listener as a ContextTask bound to the call's CallState
 * context. closeOperation runs notifyClosed inside a Tracing scope. notifyClosed picks the final
 * status, flags the CallState as closing and calls onClose, then always finishes the CallState and
 * releases one of the ringer's two UsageTrackers.
 */
package unnamed;

public final class CloseOperation extends ContextTask {
    public final RingerController call;
    public final Status2 status;
    public final Metadata trailers;

    @Override
    public final void closeOperation() {
        Tracing.beginScope();
        Defaults2 defaults2;
        try {
            Tracing.enter();
            defaults2 = Tracing.scope;
            defaults2.getClass();
            notifyClosed();
        } catch (Throwable th) {
            try {
                Tracing.scope.getClass();
            } catch (Throwable suppressed) {
                th.addSuppressed(suppressed);
            }
            throw th;
        }
        defaults2.getClass();
    }

    public CloseOperation(RingerController ringerController, Status2 status2, Metadata metadata) {
        super(((CallState) ringerController.holder).context, (byte) 2);
        this.call = ringerController;
        this.status = status2;
        this.trailers = metadata;
    }

    public final void notifyClosed() {
        Status2 status2 = this.status;
        Metadata metadata = this.trailers;
        Status2 closedStatus = (Status2) this.call.status;
        // A status already stored on the call overrides the one passed in, and the given trailers
        // are then replaced with an empty Metadata.
        if (closedStatus != null) {
            metadata = new Metadata();
            status2 = closedStatus;
        }
        ((CallState) this.call.holder).closing = true;
        try {
            ((ClientStreamListener) this.call.listener).onClose(status2, metadata);
        } finally {
            ((CallState) this.call.holder).finish();
            RingerController ringerController = ((CallState) this.call.holder).ringer;
            // An OK status releases the tracker in the ringer's status field; any other status
            // releases the one in its holder field.
            if (status2.isOk()) {
                ((UsageTracker) ringerController.status).release();
            } else {
                ((UsageTracker) ringerController.holder).release();
            }
        }
    }
}
