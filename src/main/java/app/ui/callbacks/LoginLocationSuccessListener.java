/*
 * Success listener for a one-shot location request on the login screen. It logs the fix and, when
 * one is present, stores its latitude and longitude in the activity. It then passes the same
 * location on to a wrapped listener.
 */
package app.ui.callbacks;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import tallabex.srca.generalinspection.activity.LoginActivity;

public class LoginLocationSuccessListener implements OnSuccessListener {
    public final LoginActivity activity;
    public final OnSuccessListener delegate;

    public LoginLocationSuccessListener(LoginActivity activity, OnSuccessListener delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Object object) {
        Location location = (Location) object;
        Log.d("LoginActivity", "" + location);
        // A null location leaves the activity's coordinates untouched but is still passed on
        // below.
        if (location != null) {
            Log.d("LoginActivity", String.valueOf(location.getLatitude()));
            Log.d("LoginActivity", String.valueOf(location.getLongitude()));
            activity.latitude = location.getLatitude();
            activity.longitude = location.getLongitude();
        }
        // The delegate is called in both cases, so it has to accept a null location.
        delegate.onSuccess(location);
    }
}
