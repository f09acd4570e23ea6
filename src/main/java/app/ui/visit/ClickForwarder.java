/*
 * Turns a tap on the attached view into performClick on the reject fragment's reasonSpinner, which
 * opens that spinner as if it were tapped directly.
 */
package app.ui.visit;

import android.view.View;

// Click forwarder for reasonSpinner
public class ClickForwarder implements View.OnClickListener {
    public final RejectVisitFragment target;

    public ClickForwarder(RejectVisitFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.reasonSpinner.performClick();
    }
}
