/*
 * Negotiates ALPN on an SSLSocket through three static methods passed in as reflective Method
 * objects. c turns a protocol list into names and registers, for that socket, a dynamic proxy
 * backed by a ch4 handler holding those names. d fetches the proxy back for the same socket and
 * reads the handler's b flag and c value to report the chosen protocol. a unregisters the socket.
 * d works only on a socket that went through c, because it casts the proxy's handler to ch4.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.Provider;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.net.ssl.SSLSocket;

public final class AlpnBootPlatform extends dh4 {
    public final Method setProtocolsMethod;
    public final Method getAlpnMethod;
    public final Method removeMethod;
    /**
     * Both provider classes must be interfaces, because Proxy.newProxyInstance rejects any other
     * class with IllegalArgumentException.
     */
    public final Class clientProviderClass;
    public final Class serverProviderClass;

    public AlpnBootPlatform(Method method, Method method2, Method method3, Class cls, Class cls2, Provider provider) {
        super(provider);
        this.setProtocolsMethod = method;
        this.getAlpnMethod = method2;
        this.removeMethod = method3;
        this.clientProviderClass = cls;
        this.serverProviderClass = cls2;
    }

    @Override
    public final void a(SSLSocket sSLSocket) {
        try {
            this.removeMethod.invoke(null, sSLSocket);
        } catch (IllegalAccessException unused) {
            si6.b();
        } catch (InvocationTargetException e) {
            dh4.b.log(Level.FINE, "Failed to remove SSLSocket from Jetty ALPN", (Throwable) e);
        }
    }

    @Override
    public final void c(SSLSocket sSLSocket, String str, List list) {
        // Every entry except HTTP_1_0 adds its a value, in list order, so a list holding only
        // HTTP_1_0 yields an empty name list.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            pq4 protocol = (pq4) list.get(i);
            if (protocol != pq4.HTTP_1_0) {
                arrayList.add(protocol.a);
            }
        }
        try {
            // One handler object backs both interfaces, so whatever state it records is what d
            // later reads from the same proxy.
            this.setProtocolsMethod.invoke(null, sSLSocket, Proxy.newProxyInstance(dh4.class.getClassLoader(), new Class[]{this.clientProviderClass, this.serverProviderClass}, new ch4(arrayList)));
        } catch (InvocationTargetException e) {
            ti1.r(e);
        } catch (IllegalAccessException e2) {
            ti1.r(e2);
        }
    }

    @Override
    public final String d(SSLSocket sSLSocket) {
        try {
            ch4 invocationHandler = (ch4) Proxy.getInvocationHandler(this.getAlpnMethod.invoke(null, sSLSocket));
            boolean z = invocationHandler.b;
            // Returns c only when b is false and c is non-null; b set gives null whatever c holds,
            // and neither set logs before returning null.
            if (!z && invocationHandler.c == null) {
                dh4.b.log(Level.INFO, "ALPN callback dropped: SPDY and HTTP/2 are disabled. Is alpn-boot on the boot class path?");
                return null;
            } else if (z) {
                return null;
            } else {
                return invocationHandler.c;
            }
        } catch (InvocationTargetException unused) {
            si6.b();
            return null;
        } catch (IllegalAccessException unused2) {
            si6.b();
            return null;
        }
    }

    @Override
    public final int e() {
        return 1;
    }
}
