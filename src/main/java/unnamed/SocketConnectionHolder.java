/*
 * Sets up a WebSocket, a channel subscription manager and a metrics relay that all share one lock
 * object. The socket and the manager are created only if the lock object does not already hold
 * them, and both are then read back from it. The manager's CONNECTED listener is then moved from
 * any earlier socket onto this one.
 */
package unnamed;

import java.net.URISyntaxException;
import java.util.Set;

public final class SocketConnectionHolder {
    public final EventBus socket;
    public final ChannelSubscriptionManager connectionListener;
    public final MetricsRelay subscriptionManager;
    public final AlertSender lock;

    public SocketConnectionHolder(SocketOptions options) {
        this.lock = new AlertSender();
        SocketStateRelay socketStateRelay = new SocketStateRelay(this);
        // 初始化 socket
        EventBus socket = null;
        synchronized (this.lock) {
            if (this.lock.socket == null) {
                try {
                    // The URI is wss on port 443 to the configured host, followed by the fixed
                    // path and SocketOptions.uriSuffix; a malformed URI is rethrown as
                    // IllegalArgumentException.
                    String uri = CodecUtils.concat("wss://", options.host,
                            ":443/app/PUSHER_APP_KEY", SocketOptions.uriSuffix);
                    EventBus newSocket = new EventBus(uri,
                            options.activityTimeout, options.pongTimeout, options.proxy,
                            socketStateRelay, this.lock);
                    this.lock.socket = newSocket;
                } catch (URISyntaxException e) {
                    throw new IllegalArgumentException("Failed to initialise connection", e);
                }
            }
            socket = (EventBus) this.lock.socket;
        }
        this.socket = socket;

        // 初始化 connectionListener
        ChannelSubscriptionManager manager = null;
        synchronized (this.lock) {
            if (this.lock.channelManager == null) {
                manager = new ChannelSubscriptionManager(this.lock);
                this.lock.channelManager = manager;
            }
            this.connectionListener = (ChannelSubscriptionManager) this.lock.channelManager;
        }

        this.subscriptionManager = new MetricsRelay(this.socket, this.lock);

        ConnectionState connected = ConnectionState.CONNECTED;
        // 移除旧socket的监听器
        EventBus oldSocket = connectionListener.socket;
        // The listener is removed before the manager's socket is reassigned, so it stays
        // registered on one socket. Each socket involved must already hold a listener set for
        // CONNECTED, since the result of get is used without a null check.
        if (oldSocket != null) {
            Set listeners = (Set) oldSocket.stateListeners.get(connected);
            listeners.remove(connectionListener);
        }

        // 设置新socket
        connectionListener.socket = socket;

        // 添加新监听器
        Set newListeners = (Set) socket.stateListeners.get(connected);
        newListeners.add(connectionListener);
    }

}
