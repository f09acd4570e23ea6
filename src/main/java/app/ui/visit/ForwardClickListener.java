/*
 * Forwards a click to the postpone form's reason spinner, opening its selection list as if the
 * spinner were tapped.
 */
package app.ui.visit;

import android.view.View;

public class ForwardClickListener implements View.OnClickListener {


    public final PostponeVisitFragment form;

    public ForwardClickListener(PostponeVisitFragment postponeVisitFragment) {
        this.form = postponeVisitFragment;
    }

    @Override
    public void onClick(View v) {
        form.reasonSpinner.performClick();
    }
}
