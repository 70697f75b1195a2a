/*
 * Looks up reflective handles inside a privileged action. Kinds 0 to 2 return TLS
 * application-protocol methods on SSLEngine, SSLParameters and SSLSocket. Every other kind returns
 * the sun.misc.Unsafe instance held in one of its fields, or null.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import sun.misc.Unsafe;

public final class UnsafeLookupAction implements PrivilegedExceptionAction {
    public final byte kind;

    public UnsafeLookupAction(byte b) {
        this.kind = b;
    }

    @Override
    public final Object run() throws IllegalAccessException, NoSuchMethodException {
        byte b = this.kind;
        Unsafe unsafe = null;
        switch (b) {
            case (byte) 0:
                // A null parameter array means no parameters; getMethod throws
                // NoSuchMethodException where the runtime lacks the method.
                return SSLEngine.class.getMethod("getApplicationProtocol", (Class[]) null);
            case (byte) 1:
                return SSLParameters.class.getMethod("setApplicationProtocols", new Class[]{String[].class});
            case (byte) 2:
                return SSLSocket.class.getMethod("getApplicationProtocol", (Class[]) null);
            case (byte) 3:
                // Each declared field is made accessible and read with no receiver; the first
                // value that is an Unsafe instance is returned, and null if none is.
                for (Field field : Unsafe.class.getDeclaredFields()) {
                    field.setAccessible(true);
                    Object obj = field.get((Object) null);
                    if (Unsafe.class.isInstance(obj)) {
                        unsafe = (Unsafe) Unsafe.class.cast(obj);
                        break;
                    }
                }
                return unsafe;
            case (byte) 4:
                // Kind 4 and any higher kind repeat the same scan as kind 3.
                for (Field field2 : Unsafe.class.getDeclaredFields()) {
                    field2.setAccessible(true);
                    Object obj2 = field2.get((Object) null);
                    if (Unsafe.class.isInstance(obj2)) {
                        unsafe = (Unsafe) Unsafe.class.cast(obj2);
                        break;
                    }
                }
                return unsafe;
            default:
                for (Field field3 : Unsafe.class.getDeclaredFields()) {
                    field3.setAccessible(true);
                    Object obj3 = field3.get((Object) null);
                    if (Unsafe.class.isInstance(obj3)) {
                        unsafe = (Unsafe) Unsafe.class.cast(obj3);
                        break;
                    }
                }
                return unsafe;
        }
    }
}
