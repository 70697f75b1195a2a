/*
 * Applies ALPN protocol choices to SSL sockets through two reflected methods supplied at
 * construction: one sets the protocol list on SSLParameters, the other reads the negotiated
 * protocol from a socket. Reflection failures are logged and end the call with no change or a null
 * result instead of being thrown.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Provider;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AlpnSocketPlatform extends SocketExtensionsBase {
    public final Method setProtocolsMethod;
    public final Method getProtocolMethod;

    public AlpnSocketPlatform(Provider provider, Method setProtocolsMethod, Method getProtocolMethod) {
        super(provider);
        this.setProtocolsMethod = setProtocolsMethod;
        this.getProtocolMethod = getProtocolMethod;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String str, List<AlpnProtocol> list) {
        ArrayList<String> protocolNames;
        // getSSLParameters returns a copy, so the edits only reach the socket through
        // setSSLParameters at the end.
        SSLParameters sslParameters = sslSocket.getSSLParameters();
        protocolNames = new ArrayList<>(list.size());
        for (Object obj : (List<AlpnProtocol>) list) {
            AlpnProtocol protocol = (AlpnProtocol) obj;
            // HTTP_1_0 is left out of the offered names; for HTTP_1_0, HTTP_1_1 and HTTP_2 only
            // the names of the last two are passed.
            if (protocol == AlpnProtocol.HTTP_1_0) {
                continue;
            }
            protocolNames.add(protocol.protocolName);
        }

        try {
            setProtocolsMethod.invoke(sslParameters, new Object[]{protocolNames.toArray(new String[protocolNames.size()])});
        } catch (IllegalAccessException illegalAccessException) {
            ZipLogger.logError(illegalAccessException);
            // Returning here skips setSSLParameters, so the socket keeps its previous parameters.
            return;
        } catch (InvocationTargetException invocationTargetException2) {
            ZipLogger.logError(invocationTargetException2);
            return;
        }

        sslSocket.setSSLParameters(sslParameters);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        try {
            // The getter takes no arguments; its result is cast to String, and null comes back on
            // access or invocation failure.
            return (String) getProtocolMethod.invoke(sslSocket, (Object[]) null);
        } catch (IllegalAccessException illegalAccessException) {
            ZipLogger.logError(illegalAccessException);
            return null;
        } catch (InvocationTargetException invocationTargetException2) {
            ZipLogger.logError(invocationTargetException2);
            return null;
        }
    }

    @Override
    public int extensionLevel() {
        return 1;
    }
}
