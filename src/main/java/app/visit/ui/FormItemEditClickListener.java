package app.visit.ui;

import android.view.View;

import tallabex.srca.generalinspection.model.FormItems;

/**
 * Forwards a click to the adapter's listener as onEditClicked with the wrapped item's value. The
 * listener must be set at click time.
 */
public class FormItemEditClickListener implements View.OnClickListener {

    private final FormItemsAdapter owner;
    private final FormItems item;

    public FormItemEditClickListener(FormItemsAdapter owner, FormItems item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onEditClicked(this.item.getItem());
    }
}
