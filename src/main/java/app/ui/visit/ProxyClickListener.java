/*
 * Click handler that forwards a click on its view to the owner fragment's violation type spinner,
 * opening its list.
 */
package app.ui.visit;

import android.view.View;

public class ProxyClickListener implements View.OnClickListener {

    public final FinancialViolationFragment owner;

    public ProxyClickListener(FinancialViolationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.violationTypeSpinner.performClick();
    }
}
