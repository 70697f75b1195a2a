/*
 * Answers calls made on a dynamic proxy by method name and signature. It claims support, records
 * an "unsupported" call, hands out its protocol list, and picks or records a chosen protocol. Any
 * other call is passed reflectively to this handler itself. The negotiation outcome lives in the
 * mutable fields selectedProtocol and unsupported.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AlpnProtocolHandler implements InvocationHandler {
    public final ArrayList<String> protocols;
    public String selectedProtocol;
    public boolean unsupported;

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        String methodName = method.getName();
        Class<?> returnType = method.getReturnType();
        // A null args array is swapped for an empty one, so the length checks below don't throw.
        if (args == null) {
            args = EmptyArrays.EMPTY_STRINGS;
        }
        if (methodName.equals("supports") && Boolean.TYPE == returnType) {
            return true;
        }
        if (methodName.equals("unsupported") && Void.TYPE == returnType) {
            this.unsupported = true;
            return null;
        }
        if (methodName.equals("protocols") && args.length == 0) {
            return this.protocols;
        }
        if ((methodName.equals("selectProtocol") || methodName.equals("select")) && String.class == returnType && args.length == 1 && (args[0] instanceof List)) {
            List<?> peerProtocols = (List) args[0];
            int size = peerProtocols.size();
            // Peer order wins: the first peer entry that is also in protocols is chosen. For
            // example, protocols [h2, http/1.1] and peers [spdy/3, http/1.1] select http/1.1.
            for (int i = 0; i < size; i++) {
                if (this.protocols.contains(peerProtocols.get(i))) {
                    this.selectedProtocol = (String) peerProtocols.get(i);
                    return this.selectedProtocol;
                }
            }
            // With no overlap, it falls back to this handler's own first protocol. An empty
            // protocols list makes get(0) throw IndexOutOfBoundsException here.
            this.selectedProtocol = this.protocols.get(0);
            return this.selectedProtocol;
        }
        if ((methodName.equals("protocolSelected") || methodName.equals("selected")) && args.length == 1) {
            this.selectedProtocol = (String) args[0];
            return null;
        }
        return method.invoke(this, args);
    }

    public AlpnProtocolHandler(ArrayList<String> protocols) {
        this.protocols = protocols;
    }
}
