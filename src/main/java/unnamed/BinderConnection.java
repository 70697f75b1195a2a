/*
 * Concrete binder proxy that passes the binder, string and byte straight to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection extends BinderProxyBase implements BinderInterface {
    public BinderConnection(IBinder iBinder, String value, byte i) {
        super(iBinder, value, i);
    }
}
