/*
 * Closeable factory that opens a SocketHandle to an address, using connect options and a log
 * adapter.
 */
package unnamed;

import java.io.Closeable;
import java.net.SocketAddress;

public interface SocketConnector extends Closeable {
    SocketHandle connect(SocketAddress address, ConnectOptions options, LogAdapter logAdapter);

}
