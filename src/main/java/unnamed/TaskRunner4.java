package unnamed;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;


import com.google.firebase.firestore.ListenerRegistration;
import com.valdera.zero.view.Channel;
import com.valdera.zero.view.Login;
import com.valdera.zero.view.Publications;


import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several unrelated actions on target, chosen by kind. The constructor does no
 * checking, so target must be the type the chosen case casts to, or run throws ClassCastException.
 */
public final class TaskRunner4 implements Runnable {
    public final byte kind;
    public final Object target;

    public TaskRunner4(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {

        // Each case casts target itself. Any kind outside 0 to 28 reaches default and needs an
        // EglConnection.
        switch (this.kind) {
            case 0:
                // Library internals: built code never uses kind 0.
                throw new UnsupportedOperationException();
            case 1:
                Activity activity = (Activity) this.target;
                if (activity.isFinishing()) {
                    return;
                }

                // ActivityCompat.recreate holds the recreation workaround for API 26 and 27.
                ActivityCompat.recreate(activity);
                return;
            case 2:
                ListenerRegistration listenerRegistration = (ListenerRegistration) this.target;
                listenerRegistration.remove();
                return;
            case 3:
                // Library internals: built code never uses kind 3.
                throw new UnsupportedOperationException();

            case 4:
                // Library internals: built code never uses kind 4.
                throw new UnsupportedOperationException();

            case 5:
                // Library internals: built code never uses kind 5.
                throw new UnsupportedOperationException();
            case 6:
                // Library internals: built code never uses kind 6.
                throw new UnsupportedOperationException();
            case 7:
                // Library internals: built code never uses kind 7.
                throw new UnsupportedOperationException();
            case 8:
                // Library internals: built code never uses kind 8.
                throw new UnsupportedOperationException();
            case 9:
                // Library internals: built code never uses kind 9.
                throw new UnsupportedOperationException();
            case 10:
                // Library internals: built code never uses kind 10.
                throw new UnsupportedOperationException();
            case 11:
                // Library internals: built code never uses kind 11.
                throw new UnsupportedOperationException();
            case 12:
                // Library internals: built code never uses kind 12.
                throw new UnsupportedOperationException();
            case 13:
                // Library internals: built code never uses kind 13.
                throw new UnsupportedOperationException();
            case 14:


                Channel c = (Channel)  this.target;

                // The toast is shown even when no navigation follows.
                Toast toast = Toast.makeText(c, "Logging out...", Toast.LENGTH_SHORT);
                toast.show();

                if (c.loginData.isLoggedIn()){

                    // Reading networkMonitor before it is set is reported as an uninitialized
                    // property. The throw keeps the code after it unreachable.
                    if (c.networkMonitor == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("networkMonitor");
                      throw null;
                    }

                    // Navigation happens only when logged in and online.
                    if  (c.networkMonitor.isNetworkAvailable()) {

                        Intent l = new Intent(c, Login.class);
                        Intent intent = l.putExtra(
                                "Data",
                                FieldDescriptors.encodeLoginData(l,"Login",c.loginData,Publications.class,"Publications page.")
                        );
                        // CLEAR_TOP removes activities above an existing Login in its task.
                        // NEW_TASK lets the start happen outside an existing task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        c.startActivity(intent);
                    }

                }
                return;
                
            case 15:
                // Library internals: built code never uses kind 15.
                throw new UnsupportedOperationException();
            case 16:
                // Library internals: built code never uses kind 16.
                throw new UnsupportedOperationException();
            case 17:
                // Library internals: built code never uses kind 17.
                throw new UnsupportedOperationException();
            case 18:
                // Library internals: built code never uses kind 18.
                throw new UnsupportedOperationException();
            case 19:
                // Library internals: built code never uses kind 19.
                throw new UnsupportedOperationException();
            case 20:
                // Library internals: built code never uses kind 20.
                throw new UnsupportedOperationException();
            case 21:
                // Library internals: built code never uses kind 21.
                throw new UnsupportedOperationException();
            case 22:
                // Library internals: built code never uses kind 22.
                throw new UnsupportedOperationException();
            case 23:
                // Library internals: built code never uses kind 23.
                throw new UnsupportedOperationException();
            case 24:
                // Library internals: built code never uses kind 24.
                throw new UnsupportedOperationException();
            case 25:
                // Library internals: built code never uses kind 25.
                throw new UnsupportedOperationException();

            case 26:
                // Library internals: built code never uses kind 26.
                throw new UnsupportedOperationException();
            case 27:
                // Library internals: built code never uses kind 27.
                throw new UnsupportedOperationException();
            case 28:
                // Library internals: built code never uses kind 28.
                throw new UnsupportedOperationException();
            default:
                // Library internals: built code never uses kind default.
                throw new UnsupportedOperationException();
        }
    }

}
