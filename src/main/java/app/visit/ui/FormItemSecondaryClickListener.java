package app.visit.ui;

import android.view.View;

import tallabex.srca.generalinspection.model.FormItems;

/**
 * Forwards a click to the adapter's listener as onItemRemoved with the wrapped item's value. The
 * listener must be set at click time.
 */
public class FormItemSecondaryClickListener implements View.OnClickListener {

    private final FormItemsAdapter owner;
    private final FormItems item;

    public FormItemSecondaryClickListener(FormItemsAdapter owner, FormItems item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onItemRemoved(this.item.getItem());
    }
}
