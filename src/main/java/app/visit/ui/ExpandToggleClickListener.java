/*
 * Shows or hides the row's reply frame on each tap.
 */
package app.visit.ui;

import android.view.View;

public final class ExpandToggleClickListener implements View.OnClickListener {

    public final ChecklistAdapter.ItemViewHolder holder;

    public ExpandToggleClickListener(ChecklistAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {


        // VISIBLE turns to GONE, and GONE or INVISIBLE turn to VISIBLE, so a hidden frame always
        // opens.
        int visibility = holder.viewReplyFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        holder.viewReplyFrame.setVisibility(visibility);

    }
}
