/*
 * Dialog button handler that starts an activity for a decoded intent action, using the context
 * given at construction. The index of the pressed button is not used.
 */
package app.helper;

import protect.runtime.strings.StringDecoder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class StartActivityListener implements DialogInterface.OnClickListener {
    public final Context context;

    public StartActivityListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // startActivity throws ActivityNotFoundException if nothing handles this action.
        context.startActivity(new Intent(StringDecoder.decode(-8344849797984971919L)));
    }


}
