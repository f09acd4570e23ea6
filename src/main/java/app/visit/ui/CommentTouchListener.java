/*
 * Lets the comment field keep its own touch gestures while it sits inside a scrolling parent.
 */
package app.visit.ui;

import android.view.MotionEvent;
import android.view.View;

import tallabex.srca.generalinspection.sfda.R;

public class CommentTouchListener implements View.OnTouchListener {

    public CommentTouchListener(ChecklistAdapter.ItemViewHolder holder) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (view.getId() == R.id.comment_edt) {

            // From the first event until ACTION_UP the parent is told not to intercept, and on
            // ACTION_UP interception is allowed again. Touches on views with other ids are left
            // alone.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_UP:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }

        }

        // Returning false leaves the event to the view's own handling.
        return false;

    }

}
