package app.visit.ui;

import android.view.View;

import tallabex.srca.generalinspection.model.FormItems;

/**
 * Forwards a click to the adapter's listener as onDeleteClicked with the wrapped item's value.
 */
public class FormItemDeleteClickListener implements View.OnClickListener {

    private final FormItemsAdapter owner;
    private final FormItems item;

    public FormItemDeleteClickListener(FormItemsAdapter owner, FormItems item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so it must still be set then.
        owner.listener.onDeleteClicked(this.item.getItem());
    }
}
