/*
 * Runs a caller-supplied block against a session opened on the holder's connection for one channel
 * id, and returns the block's result. It does this as a one-argument suspend lambda. The session
 * is closed on both the normal and the throwing path.
 */
package unnamed;

public final class ChannelDatabaseSuspendLambda extends SuspendBlock implements Callback2 {
    public final DatabaseHolder database;
    public final String channelId;
    public final Callback2 block;

    public ChannelDatabaseSuspendLambda(DatabaseHolder database, String channelId, Callback2 block, Continuation2 continuation) {
        super(1, continuation);
        this.database = database;
        this.channelId = channelId;
        this.block = block;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        // Each call copies the captured fields into a fresh instance bound to the given
        // continuation, so runs never share state.
        return new ChannelDatabaseSuspendLambda(this.database, this.channelId, this.block, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The instance is started with Unit because the real input is the captured fields, not the
        // argument.
        return ((ChannelDatabaseSuspendLambda) create((Continuation2) obj)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.checkResult(result);
        Session session = this.database.connection.openSession(this.channelId);
        Object value;
        try {
            value = this.block.invoke(session);
        } catch (Throwable e) {
            try {
                // The error is rethrown after the finally block has closed the session with that
                // error as the cause.
                throw e;
            } finally {
                Measurable.closeFinally(session, e);
            }
        }
        // The success path closes with a null cause and then returns the block's value.
        Measurable.closeFinally(session, null);
        return value;
    }
}
