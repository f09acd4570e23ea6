/* Stand-in for Google Play services' LocationRequest (see LocationServices): how often and how far apart. */
package com.google.android.gms.location;

public final class LocationRequest {

    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private int priority = 102;
    private float smallestDisplacement;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * Any value is taken, while the library throws IllegalArgumentException for a negative
     * interval; the other setters here check nothing either.
     */
    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }
}
