/*
 * Lets the large field editor scroll its own content inside a scrolling parent: while it is
 * touched, the parent is told not to intercept touches, and that hold is released on ACTION_UP.
 */
package app.visit.ui;

import android.view.MotionEvent;
import android.view.View;

import tallabex.srca.generalinspection.sfda.R;

public class FieldTouchListener implements View.OnTouchListener {
    public FieldTouchListener(ChecklistAdapter.ItemViewHolder itemViewHolder) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int id = view.getId();

        if (id == R.id.fieldValueBig_edt) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_UP:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }

        // Returning false leaves the event to the view's own handling, so the text field still
        // scrolls and takes focus.
        return false;
    }
}
