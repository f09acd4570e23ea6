/*
 * When the dialog it watches is dismissed, shows the search fragment's no-internet view and hides
 * its refresh button view, whatever caused the dismissal.
 */
package app.ui.visit;

import android.content.DialogInterface;
import android.view.View;

public final class ItemDialogDismissListener implements DialogInterface.OnDismissListener {
    public final FacilitySearchFragment fragment;

    public ItemDialogDismissListener(FacilitySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        FacilitySearchFragment f = fragment;

        f.noInternetView.setVisibility(View.VISIBLE);
        f.refreshButtonView.setVisibility(View.GONE);
    }
}
