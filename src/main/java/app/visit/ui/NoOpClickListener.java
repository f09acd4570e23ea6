/*
 * Click listener whose onClick does nothing; the holder passed to its constructor is not stored.
 */
package app.visit.ui;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(ChecklistAdapter.ItemViewHolder holder) {
    }

    @Override
    public void onClick(View v) {
    }
}
