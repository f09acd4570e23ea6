/*
 * Forwards a click to the close form's reason spinner, opening its selection list as if it were
 * tapped.
 */
package app.ui.visit;

import android.view.View;

public class SpinnerClickListener implements View.OnClickListener {


    public final CloseFacilityFragment form;

    public SpinnerClickListener(CloseFacilityFragment closeFacilityForm) {
        this.form = closeFacilityForm;
    }

    @Override
    public void onClick(View v) {
        form.reasonSpinner.performClick();
    }
}
