// Stands in for Play services' fused location provider, which can't be had here (the host has no Play
// services to bind to, so the library's client never gets a fix): getFusedLocationProviderClient hands out
// a client that answers from the device's own LocationManager (under Robolectric, its ShadowLocationManager
// serves the fix a run sets). Replaces the library's LocationServices, of which the app calls only these two.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationStandIn(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationStandIn(context);
    }
}
