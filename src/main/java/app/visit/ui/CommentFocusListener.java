/*
 * Tells the owning adapter's PositionListener which row's comment field changed focus.
 */
package app.visit.ui;

import android.view.View;

public class CommentFocusListener implements View.OnFocusChangeListener {

    public final ChecklistAdapter.ItemViewHolder holder;

    public CommentFocusListener(ChecklistAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Fires on both gaining and losing focus, since hasFocus isn't checked. With no listener
        // set, nothing happens.
        final ChecklistAdapter.PositionListener listener = holder.outer.listener;
        if (listener != null) {
            listener.onItemSelected(holder.getAdapterPosition());
        }
    }

}
