/*
 * On click, saves the form's trimmed suffix note and facility note onto the visit and shows a
 * saved toast. When visit settings require facility notes and none was typed, it shows an alert
 * instead and saves nothing. After saving, it runs the presenter's selected action, stores that
 * action's hash code as ActionPagerFragment's selected tab and refreshes the reports tab. If the
 * action slot holds a TabGroupFragment, it resets the tab counts and calls onFinished.
 */
package app.ui.visit;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import tallabex.srca.generalinspection.sfda.R;

public class SaveNotesClickListener implements View.OnClickListener {
    public final ReportFormFragment host;

    public SaveNotesClickListener(ReportFormFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so a note of only spaces counts as empty.
        if (tallabex.srca.generalinspection.util.AppUtils.getVisitDataSettings(host.activity.getDaoSession()).isFacilityNotesReq()
                && TextUtils.isEmpty(host.facilityNoteEdit.getText().toString().trim())) {
            app.helper.AppUtils.showAlert(host.activity, host.activity.getString(R.string.must_enter_facility_notes));
        } else {
            host.visit.setSuffixNote(host.suffixNoteEdit.getText().toString().trim());
            host.visit.setFacilityNotes(host.facilityNoteEdit.getText().toString().trim());

            host.activity.getDaoSession().getTB_VisitDao().update(host.visit);
            Toast.makeText(host.activity, R.string.success_saved, Toast.LENGTH_SHORT).show();

            // host.presenter must be a VisitDetailsFragment, or the cast throws.
            VisitDetailsFragment presenter = (VisitDetailsFragment) host.presenter;
            Fragment actionFragment = presenter.getChildFragmentManager().findFragmentById(R.id.actionFragment);

            if (presenter.selectedAction != null
                    && presenter.selectedAction.getOnClickListener() != null) {

                // The listener is called with a null view, so it must not use its argument.
                presenter.selectedAction.getOnClickListener().onClick(null);
                ActionPagerFragment.selectedTab =  presenter.selectedAction.hashCode();

                if (actionFragment instanceof ActionPagerFragment) {
                    ActionPagerFragment apf = (ActionPagerFragment) actionFragment;
                    if (apf.reportsTab != null) {
                        apf.reportsTab.adapter.notifyDataSetChanged();
                    }
                }
            }


            if (actionFragment instanceof TabGroupFragment) {
                // tabCounts is static, so every TabGroupFragment shares the new counts.
                TabGroupFragment.tabCounts = new int[] {3,1};
                ((TabGroupFragment)actionFragment).onFinished();
            }

        }
    }
}
