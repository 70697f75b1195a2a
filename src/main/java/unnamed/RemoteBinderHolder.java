/*
 * Returns whatever IBinder was last assigned to binder, or null before any assignment.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderHolder implements BinderInterface {

    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

}
