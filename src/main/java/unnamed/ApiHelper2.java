/*
 * Collects stateless static wrappers that each forward one call to an Android graphics, autofill
 * or StrictMode API, so callers reach that API through a single method call.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.os.StrictMode;
import android.view.autofill.AutofillManager;

public abstract class ApiHelper2 {

    public static AccessibilityHelper createHelper() {
        return new AccessibilityHelper();
    }

    public static void doNothing(){}
    
    public static AutofillManager.AutofillCallback asAutofillCallback(Object obj){
        // A null obj passes the cast, while an object of any other type that is not an
        // AutofillCallback throws ClassCastException.
        return (AutofillManager.AutofillCallback) obj;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace preferredColorSpace){
        options.inPreferredColorSpace = preferredColorSpace;
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
