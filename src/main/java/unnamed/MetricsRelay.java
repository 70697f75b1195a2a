/*
 * Connects an AlertSender's shared channel manager to an event bus. The constructor reuses or
 * lazily creates one ChannelSubscriptionManager per sender, builds an Observer over this relay,
 * and registers a Subscriber under ConnectionState.ALL.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.Set;
import java.util.logging.Logger;

public final class MetricsRelay {
    public static final Gson gson = new Gson();
    public static final Logger logger = Logger.getLogger(MetricsRelay.class.getName());
    public final Observer listener;
    public final ChannelSubscriptionManager cache;
    public String name;

    public MetricsRelay(EventBus eventBus, AlertSender alertSender) {
        ChannelSubscriptionManager pathMetricsChannel;
        // Locking on the sender makes the check-and-set a single step, so concurrent relays built
        // on one sender share a single manager.
        synchronized(alertSender) {
            pathMetricsChannel = (ChannelSubscriptionManager) alertSender.channelManager;
            if (pathMetricsChannel == null) {
                pathMetricsChannel = new ChannelSubscriptionManager(alertSender);
                alertSender.channelManager = pathMetricsChannel;
            }
        }
        this.cache = pathMetricsChannel;
        this.listener = new Observer(this, alertSender);
        ConnectionState key = ConnectionState.ALL;
        // eventBus.subscribers must already map ALL to a Set, or the add below throws
        // NullPointerException.
        Subscriber subscriber = new Subscriber(this);
        ((Set) eventBus.subscribers.get(key)).add(subscriber);
    }
}
