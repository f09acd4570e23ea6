package app.ui.visit;

import android.view.View;

import app.callback.SimpleCallback;

public class ConfirmClickListener implements View.OnClickListener {

    public final ViolationActions fragment;

    public ConfirmClickListener(ViolationActions fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ViolationActions.acceptVisit(fragment.activity, fragment.visitItem, new SimpleCallback() {
            @Override
            public void onComplete() {
                // Refreshes the action buttons only after acceptance completes, so they match the
                // visit's new state.
                fragment.updateActionVisibility();
            }
        });
    }
}
