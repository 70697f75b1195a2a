/*
 * Builds a new jh0 call for each newCall from the method descriptor and call options, and fills in
 * the rest from the channel's scheduler: an executor fallback, the transport's scheduled executor,
 * ringerController, callStats and callbackHandler.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;

public final class ChannelCallFactory extends Assertions {
    public final Cleanup channel;

    public ChannelCallFactory(Cleanup channel) {
        this.channel = channel;
    }

    @Override
    public final eh0 newCall(xq3 methodDescriptor, l90 callOptions) {
        Object callDefaults = jh0.p;
        ChannelRuntime scheduler = this.channel.scheduler;
        Logger logger = ChannelRuntime.logger;
        Executor optionsExecutor = callOptions.b;
        // Fall back to the channel's executor when the call options name none
        Executor executor = optionsExecutor == null ? scheduler.deadline : optionsExecutor;
        // Once the scheduler reports shutdown, the call gets a null scheduled executor instead of
        // the transport's one.
        ScheduledExecutorService service = scheduler.isShutdown ? null : this.channel.scheduler.transport.config.scheduledExecutor;
        jh0 clientCallImpl = new jh0(methodDescriptor, executor, callOptions, scheduler.ringerController, service, this.channel.scheduler.callStats);
        clientCallImpl.o = this.channel.scheduler.callbackHandler;
        return clientCallImpl;
    }
}
