/*
 * Keeps CreateVisitBySearchFragment's regionId in step with the region spinner and reloads the
 * city list after every selection change.
 */
package app.ui.visit;

import android.view.View;
import android.widget.AdapterView;

public class RegionSelectListener implements AdapterView.OnItemSelectedListener {

    public final CreateVisitBySearchFragment fragment;

    public RegionSelectListener(CreateVisitBySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the prompt, so position 1 maps to regions index 0; selecting the prompt
        // gives -1, which means no region filter.
        int n = fragment.regionSpinner.getSelectedItemPosition() - 1;
        if (n < 0)
            fragment.regionId = -1;
        else
            fragment.regionId = fragment.regions.get(n).getId();
        fragment.loadCities();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        fragment.loadCities();
    }

}
