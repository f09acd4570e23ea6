/*
 * Receives the result of a Firebase instance-id request. On success it stores the token under the
 * "FirebaseMessageToken" key, in a private preferences file with the same name. A failed task is
 * logged and nothing is written.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import protect.runtime.strings.StringDecoder;

import tallabex.srca.generalinspection.activity.MainActivity;

public class FcmTokenListener implements OnCompleteListener<InstanceIdResult> {
    public final MainActivity activity;

    public FcmTokenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // A failed task is only logged together with its exception, and any token stored earlier
        // is left as it is.
        if (!task.isSuccessful()) {
            Log.w(StringDecoder.decode(-8344832467791932559L), StringDecoder.decode(-8344832545101343887L), task.getException());
            return;
        }

        // A successful task with a null result also writes nothing.
        if (task.getResult() != null) {
            String token = task.getResult().getToken();
            SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("FirebaseMessageToken",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("FirebaseMessageToken", token);
            // apply writes to disk in the background, so this call returns before the value is
            // persisted.
            editor.apply();
        }
    }
}
