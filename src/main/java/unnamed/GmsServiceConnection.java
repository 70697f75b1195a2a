/*
 * Passes bind and unbind events for a Google Play services broker to gmsClient. On connect it
 * stores a broker and reports the bind with connectionId. On disconnect it clears the broker and
 * posts a message to the client's handler.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {

    public final ServiceBrokerClient gmsClient;
    public final int connectionId;

    public GmsServiceConnection(ServiceBrokerClient gmsClient, int connectionId) {
        this.gmsClient = gmsClient;
        this.connectionId = connectionId;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // A null binder counts as a failed bind with code 16; no broker is stored and
        // onServiceBound is not called.
        if (iBinder == null) {
            gmsClient.reportBindingFailure(16);

            return;
        }

        synchronized (gmsClient.getServiceBrokerLock()) {
            ServiceBrokerClient client = gmsClient;
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // queryLocalInterface returns the local object when the service lives in this process;
            // a cross-process binder yields null and is wrapped in a proxy.
            GmsServiceBroker proxy = (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof GmsServiceBroker)) ? new GmsServiceBrokerProxy(iBinder) : (GmsServiceBroker) iInterfaceQueryLocalInterface;
            client.setServiceBroker(proxy);
        }

        gmsClient.onServiceBound(0, null, connectionId);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (gmsClient.getServiceBrokerLock()) {
            gmsClient.setServiceBroker(null);
        }

        ServiceBrokerClient client = gmsClient;
        int i = connectionId;
        Handler handler = client.handler;
        // Message code 6 carries connectionId as arg1 and 1 as arg2, and is handled on the client
        // handler's thread.
        handler.sendMessage(handler.obtainMessage(6, i, 1));
    }
}
