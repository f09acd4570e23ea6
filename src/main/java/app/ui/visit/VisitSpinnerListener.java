package app.ui.visit;

import android.view.View;
import android.widget.AdapterView;

public class VisitSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CreateFacilityFragment owner;

    public VisitSpinnerListener(CreateFacilityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // While regionPresetPending is set, exactly one selection event is skipped and the flag is
        // cleared. That event neither refreshes the form nor changes the selection.
        if (owner.regionPresetPending) {
            owner.regionPresetPending = false;
            return;
        } else owner.updateBackgrounds();

        // the first spinner entry is a placeholder
        int index = owner.regionSpinner.getSelectedItemPosition() - 1;
        // Spinner position 0 gives -1, meaning nothing is selected. Position 3 maps to
        // regions index 2.
        if (index < 0) owner.regionId = -1;
        else owner.regionId = owner.regions.get(index).getId();

        owner.loadCities();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        owner.updateBackgrounds();
    }
}
