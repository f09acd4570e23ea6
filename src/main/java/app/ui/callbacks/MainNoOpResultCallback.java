/*
 * Result callback for the main screen; its constructor and onResult do nothing, so any response
 * passed to it is discarded.
 */
package app.ui.callbacks;

import app.network.ResultCallback;

import tallabex.srca.generalinspection.activity.MainActivity;

public class MainNoOpResultCallback implements ResultCallback {
    public MainNoOpResultCallback(MainActivity activity) {
    }

    @Override
    public void onResult(String response, int code) {
    }
}
