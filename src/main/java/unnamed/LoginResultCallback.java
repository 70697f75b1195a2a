/*
 * Kotlin Function1 callback for the Login activity whose byte selector decides how the argument is
 * read: 0 takes a Firebase DataSnapshot, 1 an Exception, any other value a Boolean. Every branch
 * returns Unit.
 */
package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.valdera.zero.view.Login;
import com.valdera.zero.utils.GPSCoordinates;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginResultCallback implements Function1 {
    public final byte action;
    public final Login login;

    public LoginResultCallback(Login login, byte b) {
        this.action = b;
        this.login = login;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = Login.DEFAULT_STATE;
        byte b = this.action;
        Unit unit = Unit.INSTANCE;
        Login login = this.login;
        switch (b) {
            case 0:
                DataSnapshot dataSnapshot = (DataSnapshot) obj;
                dataSnapshot.getClass();
                // A missing snapshot leaves pendingText unchanged; otherwise the child's value is
                // stored, and String.valueOf turns a null value into the text null.
                if (dataSnapshot.exists()) {
                    login.pendingText = String.valueOf((Object) dataSnapshot.child("policy_terms_and_conditions").getValue(String.class));
                    return unit;
                }
                return unit;
            case 1:
                Exception exc = (Exception) obj;
                exc.getClass();
                // The dialog is skipped when the activity is finishing or destroyed, since it can
                // no longer host one.
                if (!login.isFinishing() && !login.isDestroyed()) {
                    AlertDialog.Builder title = new AlertDialog.Builder(login).setTitle("Confirmation");
                    title.setMessage("Failed to fetch version info.");
                    title.setNegativeButton("Ok", null);
                    title.show();
                }
                return unit;
            default:
                // Only a true result starts the location lookup, whose result goes to a
                // GpsUpdateCallback bound to the same Login; false does nothing.
                if (((Boolean) obj).booleanValue()) {
                    GPSCoordinates alertSender = login.alertSender;
                    if (alertSender == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("alertSender");
                        throw null;
                    }
                    alertSender.getLastKnownLocation(new GpsUpdateCallback(login));
                    return unit;
                }
                return unit;
        }
    }
}
