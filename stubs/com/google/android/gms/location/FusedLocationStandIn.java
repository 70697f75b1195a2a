// Stands in for Play services' fused location client (see LocationServices here): the last and current
// location are the most accurate last fix of the enabled providers of the device's LocationManager, and
// location updates are that manager's GPS updates. Not part of the real API.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

@SuppressLint("MissingPermission")
final class FusedLocationStandIn implements FusedLocationProviderClient {
    private static final Map<Object, android.location.LocationListener> UPDATES = Collections.synchronizedMap(new IdentityHashMap<>());
    private final LocationManager manager;

    FusedLocationStandIn(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private Location best() {
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (best == null || fix.getAccuracy() < best.getAccuracy())) {
                best = fix;
            }
        }
        return best;
    }

    private Task<Location> fix() {
        try {
            return Tasks.forResult(best());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    private Task<Void> listen(Object key, android.location.LocationListener listener, Looper looper) {
        try {
            UPDATES.put(key, listener);
            // The LocationRequest passed in is not used: updates come from the GPS provider with
            // zero minimum time and distance. The real fused client follows the request's priority
            // and interval.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, looper);
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    private Task<Void> stop(Object key) {
        android.location.LocationListener listener = UPDATES.remove(key);
        if (listener != null) {
            manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    @Override public Task<Location> getLastLocation() { return fix(); }
    @Override public Task<Location> getLastLocation(LastLocationRequest request) { return fix(); }
    /**
     * Priority, request and cancellation token are ignored, and the same last known fix as
     * getLastLocation is returned. The real client obtains a fresh location here.
     */
    @Override public Task<Location> getCurrentLocation(int priority, CancellationToken token) { return fix(); }
    @Override public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) { return fix(); }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        return Tasks.forException(new UnsupportedOperationException("location availability: not served by the stand-in"));
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return listen(callback, fix -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix))),
                looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        return listen(callback, fix -> executor.execute(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)))),
                Looper.getMainLooper());
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        return listen(listener, listener::onLocationChanged, looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) {
        return listen(listener, fix -> executor.execute(() -> listener.onLocationChanged(fix)), Looper.getMainLooper());
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        // This fails, whereas the real client delivers updates to the PendingIntent. Removing
        // updates by PendingIntent still reports success here without doing anything.
        return Tasks.forException(new UnsupportedOperationException("location updates by PendingIntent: not served by the stand-in"));
    }

    @Override public Task<Void> removeLocationUpdates(LocationListener listener) { return stop(listener); }
    @Override public Task<Void> removeLocationUpdates(LocationCallback callback) { return stop(callback); }
    @Override public Task<Void> removeLocationUpdates(PendingIntent intent) { return stop(intent); }
    @Override public Task<Void> flushLocations() { return Tasks.forResult(null); }

    @Override
    public Task<Void> setMockMode(boolean mockMode) {
        return Tasks.forException(new UnsupportedOperationException("mock mode: not served by the stand-in"));
    }

    @Override
    public Task<Void> setMockLocation(Location location) {
        return Tasks.forException(new UnsupportedOperationException("mock location: not served by the stand-in"));
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, Executor executor, DeviceOrientationListener listener) {
        return Tasks.forException(new UnsupportedOperationException("device orientation: not served by the stand-in"));
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, DeviceOrientationListener listener, Looper looper) {
        return Tasks.forException(new UnsupportedOperationException("device orientation: not served by the stand-in"));
    }

    @Override
    public Task<Void> removeDeviceOrientationUpdates(DeviceOrientationListener listener) {
        return Tasks.forResult(null);
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        throw new UnsupportedOperationException("no Play services API key on this host");
    }
}
