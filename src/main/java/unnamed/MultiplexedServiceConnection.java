/*
 * One ServiceConnection class serves three owners, chosen by kind. Kind 0 binds an invalidation
 * service to an InvalidationClient and registers its callback. Kind 1 hands connect and disconnect
 * to a BindingServiceManager's handler, and any other value does the same for a
 * CoreServiceManager. target must be the matching type, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

public final class MultiplexedServiceConnection implements ServiceConnection {
    public final byte kind;
    public final Object target;

    public MultiplexedServiceConnection(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                // The getClass calls act as null checks: a null name or binder throws
                // NullPointerException here.
                componentName.getClass();
                iBinder.getClass();
                InvalidationClient client = (InvalidationClient) obj;
                int version = InvalidationDefaults.version;
                // A binder from the same process returns its local InvalidationService directly.
                // Otherwise a proxy wraps the remote binder.
                IInterface queryLocalInterface = iBinder.queryLocalInterface(InvalidationService.DESCRIPTOR);
                InvalidationService service;
                if (queryLocalInterface != null && queryLocalInterface instanceof InvalidationService) {
                    service = (InvalidationService) queryLocalInterface;
                } else {
                    InvalidationServiceProxy proxy = new InvalidationServiceProxy();
                    service = proxy;
                    proxy.remote = iBinder;
                }
                // service is stored before registering, so it stays set even if registration
                // fails.
                client.service = service;
                try {
                    // On RemoteException clientId is left unchanged and only a warning is logged.
                    client.clientId = service.registerCallback(client.callback, client.name);
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            case 1:
                BindingServiceManager bindingManager = (BindingServiceManager) obj;
                bindingManager.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                // The work is posted to the manager's handler instead of running on the thread
                // that delivers the connection callback.
                bindingManager.getHandler().post(new ServiceConnectedTask(this, iBinder));
                return;
            default:
                CoreServiceManager coreManager = (CoreServiceManager) obj;
                coreManager.logger.debug("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                coreManager.getHandler().post(new CoreServiceConnectedTask(this, iBinder));
                return;
        }
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                // Only service is cleared; clientId keeps its last value.
                componentName.getClass();
                ((InvalidationClient) obj).service = null;
                return;
            case 1:
                BindingServiceManager bindingManager = (BindingServiceManager) obj;
                bindingManager.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                bindingManager.getHandler().post(new ServiceDisconnectedTask(this, (byte) 0));
                return;
            default:
                CoreServiceManager coreManager = (CoreServiceManager) obj;
                coreManager.logger.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                coreManager.getHandler().post(new CoreServiceDisconnectedTask(this, (byte) 1));
                return;
        }
    }
}
