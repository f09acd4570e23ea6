/*
 * Opens the visit-history screen for one facility. The facility id goes into the fragment's
 * arguments under "facilityId", and the activity shows the fragment with true as showFragment's
 * second argument.
 */
package app.visit.ui;

import android.os.Bundle;
import android.view.View;

import app.ui.visit.VisitHistoryFragment2;
import tallabex.srca.generalinspection.dto.TB_Facility;

public class FacilityDetailListener implements View.OnClickListener {

    public final FacilityAdapter adapter;
    public final TB_Facility facility;

    public FacilityDetailListener(FacilityAdapter adapter, TB_Facility facility) {
        this.adapter = adapter;
        this.facility = facility;
    }

    @Override
    public void onClick(View v) {
        Long id = facility.getId();
        VisitHistoryFragment2 fragment = new VisitHistoryFragment2();
        Bundle bundle = new Bundle();
        bundle.putLong("facilityId", id);
        fragment.setArguments(bundle);
        adapter.activity.showFragment(fragment, true);
    }
}
