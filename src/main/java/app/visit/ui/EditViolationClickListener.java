/*
 * Forwards an edit tap on an other-violation row to the adapter callback's showViolationDialog,
 * passing that row's violation. The tap is ignored when no callback is set.
 */
package app.visit.ui;

import android.util.Log;
import android.view.View;

import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;

public class EditViolationClickListener implements View.OnClickListener {
    public final OtherViolationAdapter adapter;
    public final TB_VisitOtherViolation violation;

    public EditViolationClickListener(OtherViolationAdapter otherViolationAdapter,
                               TB_VisitOtherViolation tbVisitOtherViolation) {
        this.adapter = otherViolationAdapter;
        this.violation = tbVisitOtherViolation;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback==null)
            return;

        // Writes the violation's notes and unique id under the "otherVioTrace" tag before the
        // dialog opens, so the edited violation can be followed in logcat.
        Log.d("otherVioTrace", "edit.onClick: "+violation.getNotes()+" , "+violation.getUniqueId());
        adapter.callback.showViolationDialog(violation);
    }
}
