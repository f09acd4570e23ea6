/*
 * Result listener for the login screen; its constructor and onResult do nothing, so any response
 * passed to it is discarded.
 */
package app.ui.callbacks;

import app.callback.ResultListener;

import tallabex.srca.generalinspection.activity.LoginActivity;

public class NoOpResponseCallback implements ResultListener {
    public NoOpResponseCallback(LoginActivity activity) {
    }

    @Override
    public void onResult(String response, int flag, int code) {
    }
}
