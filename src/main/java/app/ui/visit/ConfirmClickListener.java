/*
 * Accepts the fragment's visit item on click, then refreshes the fragment's action visibility once
 * acceptVisit signals completion through the callback, so the controls match the accepted state.
 */
package app.ui.visit;

import android.view.View;

import app.callback.SimpleCallback;

public class ConfirmClickListener implements View.OnClickListener {

    public final VisitActionsFragment2 fragment;

    public ConfirmClickListener(VisitActionsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VisitActionsFragment2.acceptVisit(fragment.activity, fragment.visitItem, new SimpleCallback() {
            @Override
            public void onComplete() {
                fragment.updateActionVisibility();
            }
        });
    }
}
