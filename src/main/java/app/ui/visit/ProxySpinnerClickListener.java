/*
 * Click handler that forwards a click on its view to the owner fragment's violation name spinner,
 * opening its list.
 */
package app.ui.visit;

import android.view.View;

public class ProxySpinnerClickListener implements View.OnClickListener {

    public final FinancialViolationFragment owner;

    public ProxySpinnerClickListener(FinancialViolationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.violationNameSpinner.performClick();
    }
}
