/*
 * Shows or hides the partial-closure layout of a CloseFacilityFragment each time its radio group
 * changes, then has the fragment repopulate its fields.
 */
package app.ui.visit;

import android.view.View;
import android.widget.RadioGroup;

public class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final CloseFacilityFragment fragment;

    public CheckedChangeListener(CloseFacilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radio) {
        // Reads the fragment's partial radio itself rather than the checked id passed in, so
        // visibility follows that one button whatever else is chosen.
        if (this.fragment.partialRadio.isChecked()) {
            this.fragment.particalLineLayout.setVisibility(View.VISIBLE);
        } else {
            this.fragment.particalLineLayout.setVisibility(View.GONE);
        }
        this.fragment.populateFields();
    }
}
