/*
 * Location-updates callback for the login screen that copies the longitude and latitude of the
 * newest fix into public fields of the login activity.
 */
package app.ui.callbacks;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import tallabex.srca.generalinspection.activity.LoginActivity;

public class LoginLocationCallback extends LocationCallback {
    public final LoginActivity activity;

    public LoginLocationCallback(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // A null result is ignored, so the previous coordinates stay in place.
        if (result == null) {
            return;
        }
        Location location = result.getLastLocation();
        activity.longitude = location.getLongitude();
        activity.latitude = location.getLatitude();
    }
}
