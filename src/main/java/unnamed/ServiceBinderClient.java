/*
 * Passes an IBinder and interface descriptor straight to the zaa parent constructor, adding
 * nothing else.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class ServiceBinderClient extends zaa {
    public ServiceBinderClient(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
