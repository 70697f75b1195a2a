/*
 * Sets up TLS extensions on an SSLSocket through four reflective call handles held as CallConfig
 * objects. configureAlpn first turns on session tickets and sets the server hostname when one is
 * given. It then passes the encoded protocol list to the protocols setter if the socket's runtime
 * class has that method. getAlpnSelectedProtocol reads the negotiated protocol back as bytes and
 * turns them into a String.
 */
package unnamed;

import java.security.Provider;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class AlpnSocketProvider extends SocketExtensionsBase {
    public final CallConfig useSessionTicketsSetter;
    public final CallConfig hostnameSetter;
    public final CallConfig alpnSelectedGetter;
    public final CallConfig alpnProtocolsSetter;
    public final int priority;

    public AlpnSocketProvider(CallConfig useSessionTicketsSetter, CallConfig hostnameSetter, CallConfig alpnSelectedGetter, CallConfig alpnProtocolsSetter, Provider provider, int priority) {
        super(provider);
        this.useSessionTicketsSetter = useSessionTicketsSetter;
        this.hostnameSetter = hostnameSetter;
        this.alpnSelectedGetter = alpnSelectedGetter;
        this.alpnProtocolsSetter = alpnProtocolsSetter;
        this.priority = priority;
    }

    @Override
    public final void configureAlpn(SSLSocket sslSocket, String hostname, List list) {
        // A null hostname skips both the session tickets and the hostname, but the ALPN protocols
        // are still offered.
        if (hostname != null) {
            Object[] sessionTicketArgs = {Boolean.TRUE};
            this.useSessionTicketsSetter.invokeOptional(sslSocket, sessionTicketArgs);
            this.hostnameSetter.invokeOptional(sslSocket, hostname);
        }
        CallConfig protocolsSetter = this.alpnProtocolsSetter;
        // findMethod is checked first, so a socket class lacking the setter is left alone instead
        // of being invoked.
        if (protocolsSetter.findMethod(sslSocket.getClass()) != null) {
            protocolsSetter.invokeMethod(sslSocket, new Object[]{SocketExtensionsBase.encodeProtocols(list)});
        }
    }

    @Override
    public final String getAlpnSelectedProtocol(SSLSocket sslSocket) {
        byte[] protocolBytes;
        CallConfig selectedGetter = this.alpnSelectedGetter;
        // Null is returned when the getter is missing on this socket class or when it returns no
        // bytes.
        if (selectedGetter.findMethod(sslSocket.getClass()) == null || (protocolBytes = (byte[]) selectedGetter.invokeMethod(sslSocket)) == null) {
            return null;
        }
        return new String(protocolBytes, jj6.b);
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }
}
