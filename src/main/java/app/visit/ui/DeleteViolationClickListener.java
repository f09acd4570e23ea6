/*
 * Forwards a delete tap on an other-violation row to the adapter's callback, passing that row's
 * violation. The tap is ignored while no callback is set, and the deletion itself is left to the
 * callback.
 */
package app.visit.ui;

import android.view.View;

import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;

public class DeleteViolationClickListener implements View.OnClickListener {
    public final OtherViolationAdapter adapter;
    public final TB_VisitOtherViolation violation;

    public DeleteViolationClickListener(OtherViolationAdapter otherViolationAdapter,
                                 TB_VisitOtherViolation tbVisitOtherViolation) {
        this.adapter = otherViolationAdapter;
        this.violation = tbVisitOtherViolation;
    }

    @Override
    public void onClick(View v) {
        // The callback is read at click time, so one assigned after binding still takes effect.
        if (adapter.callback==null)
            return;

        adapter.callback.deleteActionClicked(violation);
    }
}
