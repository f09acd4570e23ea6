/*
 * Asks VisitActionsFragment2.cancelVisit about the fragment's current visit item. When it agrees,
 * it resets the fragment's action frames and then switches the cancel frame state on.
 */
package app.ui.visit;

import android.view.View;

/**
 * Opens the cancel frame. If cancelVisit refuses, nothing on screen changes.
 */
public class SubmitProductClickListener implements View.OnClickListener {
    public final VisitActionsFragment2 fragment;

    public SubmitProductClickListener(VisitActionsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VisitActionsFragment2 f = fragment;

        if (!VisitActionsFragment2.cancelVisit(f.activity, f.visitItem)) {
            return;
        }
        VisitActionsFragment2.resetActionFrames(fragment);
        f.setCancelFrameState(true);
    }
}
