/*
 * Keeps channels by name and sends subscribe and unsubscribe work to an AlertSender as
 * SubscriptionTask objects, mode 0 to subscribe and 1 to unsubscribe. subscribe binds one listener
 * to each event name, stores the channel and dispatches a subscribe at once. Each change to
 * CONNECTED subscribes every stored channel again. unsubscribe reads the connection field, which
 * must be assigned before a stored name is unsubscribed.
 */
package unnamed;

import com.norbedor.android.core.events.pusher.PusherEventManager$subscribe$channelEventListener$1;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ChannelSubscriptionManager implements ConnectionListener {
   public final ConcurrentHashMap<String, Observer> channels = new ConcurrentHashMap<>();
   public EventBus connection;
   public final AlertSender executor;

   public ChannelSubscriptionManager(final AlertSender executor) {
      this.executor = executor;
   }

   @Override
   public void onConnectionStateChange(final ConnectionStateEvent event) {
      // Other states do nothing; channels stay in the map across disconnects.
      if (event.state == ConnectionState.CONNECTED) {
         for(Observer channel: this.channels.values()) {
            SubscriptionTask task = new SubscriptionTask(this, channel, (byte)0);
            this.executor.dispatch(task);
         }

      }
   }

   @Override
   public final void onError(final String message, final String code, final Exception e) {
   }

   public final void subscribe(final Observer channel, final PusherEventManager$subscribe$channelEventListener$1 eventListener, final String... eventNames) {
      if (channel == null) {
         CoroutineErrors.fail("Cannot subscribe to a null channel");
      } else if (this.channels.containsKey(channel.getName())) {
         Preconditions4.check(channel.getName(), "Already subscribed to a channel with name ");
      } else {
         // An empty eventNames array skips this loop, so the channel is still stored and
         // subscribed with no bound events, even when eventListener is null.
         for (int index = 0; index < eventNames.length; ++index) {
            String eventName = eventNames[index];
            if (eventName == null) {
               ZipLogger.logError(channel.getName(), " with a null event name", "Cannot bind or unbind to channel ");
               // A null name or listener ends the call before the channel is stored; names earlier
               // in the array stay bound in channel.listeners.
               return;
            }

            if (eventListener == null) {
               ZipLogger.logError(channel.getName(), " with a null listener", "Cannot bind or unbind to channel ");
               return;
            }

            if (eventName.startsWith("pusher_internal:")) {
               throw new IllegalArgumentException("Cannot bind or unbind channel " + channel.getName() + " with an internal event name such as " + eventName);
            }

            Object lock = channel.lock;
            // Each event name gets its listener set on first use, under the channel's lock; a
            // repeated name reuses the set, where the HashSet keeps the listener once.
            synchronized(lock) {
               Set listeners = (Set) channel.listeners.get(eventName);
               if (listeners == null) {
                  listeners = new HashSet();
                  channel.listeners.put(eventName, listeners);
               }

               listeners.add(eventListener);
            }
         }

         channel.listener = eventListener;
         this.channels.put(channel.getName(), channel);
         SubscriptionTask task = new SubscriptionTask(this, channel, (byte)0);
         this.executor.dispatch(task);
      }
   }

   public final void unsubscribe(final String channelName) {
      Observer channel = this.channels.remove(channelName);
      // The channel leaves the map in any state, but the unsubscribe task is sent only while
      // connected; an unknown name does nothing.
      if (channel != null && this.connection.state == ConnectionState.CONNECTED) {
         SubscriptionTask task = new SubscriptionTask(this, channel, (byte)1);
         this.executor.dispatch(task);
      }

   }
}
