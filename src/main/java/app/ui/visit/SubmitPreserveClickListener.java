/*
 * Asks VisitActionsFragment2.markVisitUnable about the fragment's current visit item. When it
 * agrees, it resets the fragment's action frames and then switches the unable frame state on.
 */
package app.ui.visit;

import android.view.View;

/**
 * Opens the unable frame. If markVisitUnable refuses, nothing changes.
 */
public class SubmitPreserveClickListener implements View.OnClickListener {
    public final VisitActionsFragment2 fragment;

    public SubmitPreserveClickListener(VisitActionsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VisitActionsFragment2 f = fragment;

        if (!VisitActionsFragment2.markVisitUnable(f.activity, f.visitItem)) {
            return;
        }
        VisitActionsFragment2.resetActionFrames(fragment);
        f.setUnableFrameState(true);
    }
}
