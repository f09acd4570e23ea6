/*
 * Stand-in for Google Play services' FusedLocationProviderClient (see LocationServices): last location and
 * updates come from the device's LocationManager (last location: GPS first, then network; updates: both).
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, List<LocationListener>> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return Tasks.forResult(location);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** A null request asks with the default one; a callback asked again replaces its request. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (request == null) request = LocationRequest.create();
        // A null looper here means the main thread, while the library delivers on the calling
        // thread's looper.
        if (looper == null) looper = Looper.getMainLooper();
        removeLocationUpdates(callback);
        List<LocationListener> registered = new ArrayList<>();
        try {
            List<String> providers = locationManager.getAllProviders();
            boolean network = providers.contains(LocationManager.NETWORK_PROVIDER);
            // fused: GPS and the network both feed the callback (GPS alone when the device has no network provider)
            if (providers.contains(LocationManager.GPS_PROVIDER) || !network) {
                LocationListener listener = listenerFor(callback);
                // Only the interval and smallest displacement reach LocationManager; the request's
                // priority and fastest interval are ignored, while the library uses them to choose
                // accuracy and rate.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(),
                        request.getSmallestDisplacement(), listener, looper);
                registered.add(listener);
            }
            if (network) {
                LocationListener listener = listenerFor(callback);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.getInterval(),
                        request.getSmallestDisplacement(), listener, looper);
                registered.add(listener);
            }
            return Tasks.forResult(null);
        } catch (SecurityException | IllegalArgumentException e) {
            return Tasks.forException(e);
        } finally {
            if (!registered.isEmpty()) listeners.put(callback, registered);
        }
    }

    private static LocationListener listenerFor(final LocationCallback callback) {
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Each result here carries exactly one location, while the library may batch
                // several locations into one result.
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        List<LocationListener> registered = listeners.remove(callback);
        if (registered != null) {
            for (LocationListener listener : registered) locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
