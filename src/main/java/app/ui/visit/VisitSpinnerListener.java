package app.ui.visit;

import android.view.View;
import android.widget.AdapterView;

public class VisitSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PreserveFragment owner;

    public VisitSpinnerListener(PreserveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // While ignoreNextSelection is set, exactly one selection event is skipped and the flag is
        // cleared. That event neither refreshes the form nor changes the selection.
        if (owner.ignoreNextSelection) {
            owner.ignoreNextSelection = false;
            return;
        } else owner.refreshForm();

        // the first spinner entry is a placeholder
        int index = owner.itemSpinner.getSelectedItemPosition() - 1;
        // Spinner position 0 gives -1, meaning nothing is selected. Position 3 maps to
        // spinnerItems index 2.
        if (index < 0) owner.selectedItemId = -1;
        else owner.selectedItemId = owner.spinnerItems.get(index).getId();

        owner.applySelection();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        owner.refreshForm();
    }
}
