package app.ui.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import protect.runtime.strings.StringDecoder;

import tallabex.srca.generalinspection.activity.MainActivity;

public class FcmTokenListener implements c.e.a.c.m.c_2<c.e.b.m.a_2> {
    public final MainActivity activity;

    public FcmTokenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.a.c.m.h_2<c.e.b.m.a_2> task) {
        // On failure it logs and returns, so any previously stored token stays in the preferences.
        if (!task.n()) {
            Log.w(StringDecoder.decode(-8344832467791932559L), StringDecoder.decode(-8344832545101343887L), task.i());
            return;
        }

        if (task.j() != null) {
            String token = task.j().a();
            // The token is stored in a preferences file and under a key that share the same name.
            SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("FirebaseMessageToken",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("FirebaseMessageToken", token);
            // apply() writes asynchronously and does not report failure.
            editor.apply();
        }
    }
}
