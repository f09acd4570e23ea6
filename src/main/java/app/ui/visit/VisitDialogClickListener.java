/*
 * Shows a PendingVisitDialog for the details fragment's visit when clicked. The activity and visit
 * are read at click time, so the dialog uses whichever visit the fragment holds then.
 */
package app.ui.visit;

import android.view.View;

import app.dialog.PendingVisitDialog;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Visit;

public final class VisitDialogClickListener implements View.OnClickListener {
    public final VisitDetailsFragment fragment;

    @Override
    public final void onClick(View it) {
        MainActivity activity = this.fragment.activity;
        TB_Visit visit = this.fragment.visit;
        new PendingVisitDialog(activity, visit).show();
    }

    public VisitDialogClickListener(VisitDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
