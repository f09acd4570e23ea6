/*
 * Click listener that passes a tap on to the owning fragment's activity as a back press.
 */
package app.ui.visit;

import android.view.View;

public final class BackPressListener implements View.OnClickListener {
    public final FacilitySearchFragment owner;

    public BackPressListener(FacilitySearchFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        this.owner.activity.onBackPressed();
    }
}
