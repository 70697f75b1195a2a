/*
 * Pairs a GrpcCallRunnable with an Executor in an immutable holder, both fixed at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorConfig {
    public final GrpcCallRunnable dispatcher;
    public final Executor executor;

    public ExecutorConfig(final GrpcCallRunnable dispatcher, final Executor executor) {
        this.dispatcher = dispatcher;
        this.executor = executor;
    }
}
