package app.ui.visit;

import android.view.View;

/**
 * Acts like the system back button for the owner's activity.
 */
public final class BackPressListener implements View.OnClickListener {
    public final ViolationFragment owner;

    public BackPressListener(ViolationFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        this.owner.activity.onBackPressed();
    }
}
