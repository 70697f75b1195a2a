/*
 * Runs a menu action chosen by the kind byte os: kind 0 invokes a reflected method on a stored
 * argument, and any other kind launches the intent of a TextClassification from the given Context.
 * Every path that completes returns true, and any Throwable, checked ones included, is rethrown
 * undeclared through sneakyThrow.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class TextActionListener implements MenuItem.OnMenuItemClickListener {
    public final byte os;
    public final Object target;
    public final Object payload;

    public TextActionListener(Object obj, Object obj2, byte b) {
        this.os = b;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        try {
            byte b = this.os;
            Object obj = this.payload;
            Object obj2 = this.target;
            switch (b) {
                // The argument is the receiver and no parameters are passed; a failure inside the
                // method arrives wrapped in InvocationTargetException.
                case 0:
                    ((ReflectedAction) obj2).method.invoke(((ActionArgs) obj).argument);
                    return true;
                default:
                    Context context = (Context) obj2;
                    TextClassification classification = (TextClassification) obj;
                    String text = classification.getText();
                    // The request code is the text's hash, or 0 when there is no text, so texts
                    // with different hashes get separate requests.
                    PendingIntent activity = PendingIntent.getActivity(context, text != null ? text.hashCode() : 0, classification.getIntent(), 201326592);
                    // From API 34 the send uses options from ActivityOptionsHelper and a cancelled
                    // intent is only logged; below that a CanceledException propagates through
                    // sneakyThrow.
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            activity.send(ActivityOptionsHelper.applySendOptions(ActivityOptions.makeBasic()).toBundle());
                        } catch (PendingIntent.CanceledException e) {
                            Log.e("TextClassification", "error sending pendingIntent: " + activity + " error: " + e);
                        }
                    } else {
                        activity.send();
                    }
                    return true;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
