/*
 * Opens a visit's signatures from its details screen. A visit past stage 0 goes straight to a new
 * signatures pager. A visit still at stage 0 must first pass the details fragment's requirement
 * check; the user is then asked to confirm locking the visit, and VisitStageClickListener handles
 * the answer.
 */
package app.ui.visit;

import android.view.View;

import app.callback.VisitHolder;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;
import app.helper.AppUtils;

public final class SignatureClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final VisitHolder presenter;
    public final TB_Visit visit;

    public SignatureClickListener(VisitHolder presenter, MainActivity activity, TB_Visit visit) {
        this.presenter = presenter;
        this.activity = activity;
        this.visit = visit;
    }

    @Override
    public final void onClick(View view) {
        boolean isOpenStage = true;
        VisitHolder visitHolder = this.presenter;
        MainActivity mainActivity = this.activity;
        TB_Visit currentVisit = this.visit;
        // The presenter must be a VisitDetailsFragment or this cast throws. The stage is read from
        // that fragment's visit, not from the visit field.
        VisitDetailsFragment visitDetailsFragment = (VisitDetailsFragment) visitHolder;
        // Any stage other than 0, such as 1 or 2, counts as past the open stage.
        if (visitDetailsFragment.visit.getCurrentStage() != 0) {
            isOpenStage = false;
        }
        if (!isOpenStage) {
            SignaturesPagerFragment signaturesPagerFragment = new SignaturesPagerFragment();
            signaturesPagerFragment.visit = visitHolder;
            visitDetailsFragment.changePageFragment(signaturesPagerFragment);
        } else if (visitDetailsFragment.checkVisitRequirements(false)) {
            AppUtils.showConfirmDialogWithOptions(mainActivity, mainActivity.getString(R.string.do_u_want_to_lock_the_visit_to_open_signatures), true, true, new VisitStageClickListener(mainActivity, currentVisit, visitHolder));
        }
    }
}
