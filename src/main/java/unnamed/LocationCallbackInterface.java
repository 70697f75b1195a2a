/*
 * Binder IInterface for receiving location results and availability changes from Play services
 * location, plus a release call.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface LocationCallbackInterface extends IInterface {
    void onLocationResult(LocationResult result);

    void onLocationAvailability(LocationAvailability availability);

    void release();
}
