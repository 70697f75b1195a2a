package unnamed;

import android.location.Location;

import com.valdera.zero.view.Login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The login screen's last-known-location result: a known location is put into degrees, minutes and
 * seconds for both coordinates; no location does nothing.
 */
public final class GpsUpdateCallback implements Function1<Location, Unit> {
    public final Login login;

    public GpsUpdateCallback(Login login) {
        this.login = login;
    }

    @Override
    public Unit invoke(Location location) {
        if (location != null) {
            Login.formatCoordinate(location.getLatitude(), true);
            Login.formatCoordinate(location.getLongitude(), false);
        }
        return Unit.INSTANCE;
    }
}
