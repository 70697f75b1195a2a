/*
 * Location steps for a menu item's alert toggle, run as a Kotlin Function1 whose phase picks the
 * step. Phase 0 takes a permission Boolean and, if it is true, asks the owner's alertSender for
 * the last known location with a phase-1 handler. Phase 1 passes a location to toggleAlert. If
 * there is none, it either scans the enabled providers itself and hands the result to a phase-2
 * handler, or shows a toast and opens Markets. Phase 2 toggles the alert or, with no location,
 * sets the owner's active flag and opens the location settings. That flag decides which path a
 * later phase-1 miss takes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.Toast;

import com.valdera.zero.view.Markets;
import com.google.android.gms.common.GoogleApiAvailability;
import com.valdera.zero.utils.GPSCoordinates;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class LocationResultHandler implements Function1 {

    /**
     * 0 means a permission result, 1 means the first location lookup, and any other value means
     * the result of the fallback lookup.
     */
    public final byte phase;
    public final ActivityMenuController owner;
    public final MenuItem menuItem;

    public LocationResultHandler(ActivityMenuController controller, MenuItem item, byte phase) {
        this.phase = phase;
        this.owner = controller;
        this.menuItem = item;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.phase) {
            case 0: {
                // The unboxing cast throws NullPointerException if the result is null.
                boolean hasPermissions = (Boolean) result;
                if (hasPermissions) {
                    GPSCoordinates sender = this.owner.alertSender;
                    // The chained handler keeps the same owner and menu item, so the location
                    // reply reaches the same alert toggle.
                    Function1 next = new LocationResultHandler(this.owner, this.menuItem, (byte) 1);
                    sender.getLastKnownLocation(next);
                }
                return Unit.INSTANCE;
            }

            case 1: {
                Location loc = (Location) result;
                ActivityMenuController ctrl = this.owner;
                MenuItem item = this.menuItem;

                if (loc != null) {
                    double latitude = loc.getLatitude();
                    double longitude = loc.getLongitude();
                    float accuracy = loc.getAccuracy();
                    ActivityMenuController.toggleAlert(ctrl, item, latitude, longitude, accuracy);
                    return Unit.INSTANCE;
                }

                // active stays false until a phase-2 handler finds no location. After that, a
                // missing location skips this provider scan and takes the Markets branch instead.
                if (!ctrl.active) {
                    LocationResultHandler fallback = new LocationResultHandler(ctrl, item, (byte) 2);
                    Activity activity = ctrl.activity;
                    LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                    Location best = null;

                    try {
                        // Pick the most accurate last known location among the enabled providers
                        for (String provider : manager.getProviders(true)) {
                            Location lastKnown = manager.getLastKnownLocation(provider);
                            // Lower accuracy values are tighter radii in meters. With providers
                            // reporting 20 and 5, the location with 5 is kept.
                            if (lastKnown != null && (best == null || lastKnown.getAccuracy() < best.getAccuracy())) {
                                best = lastKnown;
                            }
                        }
                        // The call runs synchronously, and best is null if no enabled provider had
                        // a stored location.
                        fallback.invoke(best);
                    } catch (SecurityException ex) {
                        // If the location permission is missing, the lookup is treated as finding
                        // no location, so the phase-2 handler still runs.
                        fallback.invoke(null);
                    }

                } else {
                    Toast.makeText(ctrl.activity, "Diagnosing location...Try AGAIN!", Toast.LENGTH_SHORT).show();
                    // Markets is opened only from other activities. Its flags bring an existing
                    // instance to the front instead of stacking a new one.
                    if (!(ctrl.activity instanceof Markets)) {
                        Activity activity = ctrl.activity;
                        Intent intent = new Intent(activity, Markets.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("Data", ctrl.activityData);
                        intent.putExtra("Login", ctrl.loginData);
                        intent.putExtra("Menu", "Markets");
                        activity.startActivity(intent);
                    }
                }

                return Unit.INSTANCE;
            }

            default: {
                Location loc = (Location) result;
                ActivityMenuController ctrl = this.owner;
                MenuItem item = this.menuItem;

                if (loc != null) {
                    double latitude = loc.getLatitude();
                    double longitude = loc.getLongitude();
                    float accuracy = loc.getAccuracy();
                    ActivityMenuController.toggleAlert(ctrl, item, latitude, longitude, accuracy);
                    return Unit.INSTANCE;
                }

                // This makes later phase-1 misses show the Markets prompt instead of scanning the
                // providers again.
                ctrl.active = true;
                Toast.makeText(ctrl.activity, "Location unavailable. Update permissions!", Toast.LENGTH_SHORT).show();

                GPSCoordinates sender = ctrl.alertSender;
                GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
                Activity activity = (Activity) ctrl.activity;

                int playServicesStatus = googleApi.isGooglePlayServicesAvailable(activity);
                boolean isHuawei = StringsKt.equals(Build.MANUFACTURER, "HUAWEI", true);

                // A status of 0 means Play services are available. Any other status shows the
                // limited-support toast, and the Huawei notice is shown only when the services are
                // available.
                if (playServicesStatus != 0) {
                    Toast.makeText(activity,
                            "This device may have limited location support. Please enable location manually.",
                            Toast.LENGTH_LONG).show();
                } else if (isHuawei) {
                    Toast.makeText(activity,
                            "On some Huawei devices, location accuracy may be limited. Ensure GPS is enabled.",
                            Toast.LENGTH_LONG).show();
                }

                // The settings screen opens on every no-location outcome of this phase, after the
                // toasts.
                Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(settingsIntent);

                return Unit.INSTANCE;
            }
        }
    }
}
