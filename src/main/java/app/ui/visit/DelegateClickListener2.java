/*
 * Forwards a tap on the report form's control to its proceed-notes spinner, so the spinner reacts
 * as if it had been tapped itself.
 */
package app.ui.visit;

import android.view.View;

public class DelegateClickListener2 implements View.OnClickListener {
    public final ReportFormFragment owner;

    public DelegateClickListener2(ReportFormFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.proceedNotesSpinner.performClick();
    }
}
