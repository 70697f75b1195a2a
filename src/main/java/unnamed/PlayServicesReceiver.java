/*
 * Broadcast receiver that reacts only to intents whose data names the Google Play services
 * package. On a match it clears the pending dialog reference and posts message 3 to the host
 * handler. It then dismisses the held dialog if it is showing and unregisters itself from the
 * stored context.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

public final class PlayServicesReceiver extends BroadcastReceiver {
    public Context context;
    public final LoaderEnvelope dialogHolder;

    public PlayServicesReceiver(LoaderEnvelope dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // A missing data Uri yields null, which the equals check below rejects.
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if ("com.google.android.gms".equals(packageName)) {
            PlayServicesState state;
            LoaderEnvelope dialogHolder = this.dialogHolder;
            state = ((PlayServicesState) ((HideRunnable2) dialogHolder.runnable).state);
            state.pendingDialog.set(null);

            Handler handler = state.host.handler;
            handler.sendMessage(handler.obtainMessage(3));

            Dialog dialog = (AlertDialog) dialogHolder.dialog;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The context is read and cleared under the same lock, so a second matching broadcast
            // finds null and skips unregistering.
            synchronized (this) {
                Context registeredContext = this.context;
                if (registeredContext != null) {
                    registeredContext.unregisterReceiver(this);
                }

                this.context = null;
            }
        }
    }
}
