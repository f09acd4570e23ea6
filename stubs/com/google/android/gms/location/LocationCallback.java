/* Stand-in for Google Play services' LocationCallback (see LocationServices). */
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
