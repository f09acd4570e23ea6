/*
 * Force-sync dialog listener that holds the MainActivity passed to its constructor and declares no
 * methods of its own.
 */
package tallabex.srca.generalinspection.activity;

import app.dialog.ForceSyncDialog;

public class DialogCallback implements ForceSyncDialog.SyncListener {

    public final MainActivity activity;

    public DialogCallback(MainActivity activity) {
        this.activity = activity;
    }

}
