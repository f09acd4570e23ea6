/*
 * A click listener whose constructor ignores the holder and whose onClick does nothing.
 */
package app.visit.ui;

import android.view.View;

public class NoOpClickListener2 implements View.OnClickListener {

    public NoOpClickListener2(ChecklistAdapter.ItemViewHolder holder) {
    }

    @Override
    public void onClick(View v) {

    }
}
