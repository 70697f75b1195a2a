/*
 * Keeps per-key listener state in insertion-ordered maps. registerCallback updates the callback
 * map under the channel's key on every call, but adds a ChannelEntry to the wrapper map only the
 * first time that key appears.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ListenerRegistry {
    public final LinkedHashMap wrappers = new LinkedHashMap();
    public final LinkedHashMap callbacks = new LinkedHashMap();
    public final LinkedHashMap values = new LinkedHashMap();
    public final boolean enabled = FeatureFlags.enabled;

    public final void registerCallback(Channel2 channel, Callback2 callback) {
        LogTag key = channel.getKey();
        LinkedHashMap callbacks = this.callbacks;
        // chain the new callback after any one already registered for this key
        callbacks.put(channel.getKey(), new CallbackFunction((Callback2) callbacks.get(key), callback, (byte) 8));
        LogTag wrapperKey = channel.getKey();
        LinkedHashMap wrappers = this.wrappers;
        // A key seen before keeps its first ChannelEntry; later registrations only extend the
        // callback chain.
        if (wrappers.containsKey(wrapperKey)) {
            return;
        }
        wrappers.put(channel.getKey(), new ChannelEntry(channel, (byte) 22));
    }
}
