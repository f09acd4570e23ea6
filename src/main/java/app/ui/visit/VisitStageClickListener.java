/*
 * Advances a visit to stage 1 when its dialog is confirmed: it writes the stage to the stored
 * visit and to the in-memory one, rebuilds the visit's action tabs and switches the page to
 * signatures. callback must be a VisitDetailsFragment, since both of those steps cast it.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.callback.VisitHolder;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Visit;

public final class VisitStageClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final MainActivity activity;
    public final TB_Visit visit;
    public final VisitHolder callback;


    public VisitStageClickListener(MainActivity activity, TB_Visit visit, VisitHolder callback) {
        this.activity = activity;
        this.visit = visit;
        this.callback = callback;
    }


    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        // The row is updated as loaded from the DAO, and visit is set separately so that screens
        // holding it see the new stage too.
        TB_Visit freshSyncVisit = activity.getDaoSession().getTB_VisitDao().load(visit.getId());
        freshSyncVisit.setCurrentStage(1);
        activity.getDaoSession().getTB_VisitDao().update(freshSyncVisit);

        visit.setCurrentStage(1);

        ((VisitDetailsFragment) callback).setupActionTabs();

        SignaturesPagerFragment signaturesFragment = new SignaturesPagerFragment();
        signaturesFragment.visit = callback;
        ((VisitDetailsFragment) callback).changePageFragment(signaturesFragment);
    }
}
