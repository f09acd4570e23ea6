/* Stand-in for Google Maps' UiSettings (see MapView): keeps the flags it is given. */
package com.google.android.gms.maps;

public class UiSettings {

    public boolean myLocationButtonEnabled;
    public boolean zoomControlsEnabled;
    public boolean compassEnabled;
    public boolean mapToolbarEnabled = true;
    public boolean zoomGesturesEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
