/*
 * Reports a checklist row as selected whenever one of its fields gains or loses focus, by passing
 * the holder's current adapter position to the adapter's PositionListener when one is set.
 */
package app.visit.ui;

import android.view.View;

public class FieldFocusListener implements View.OnFocusChangeListener {
    public final ChecklistAdapter.ItemViewHolder owner;

    public FieldFocusListener(ChecklistAdapter.ItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        ChecklistAdapter.PositionListener listener = owner.outer.listener;
        if (listener != null) {
            listener.onItemSelected(owner.getAdapterPosition());
        }
    }
}
