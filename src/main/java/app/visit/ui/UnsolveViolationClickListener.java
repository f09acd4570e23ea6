/*
 * Handles reopening a previous visit's other-violation as unsolved. After checking that the user
 * may unfix violations, it opens OtherViolationDialogFragment with the violation flag preset. On
 * save it builds or updates a record through TB_VisitOtherViolation.buildOrUpdateValue and takes
 * its id. It then reloads or creates the record by that id and marks it an open violation for the
 * current visit, with the counter raised by one. The earlier record is linked to it and cleared of
 * its solve state, attachments are made permanent and the host fragment reloads its list.
 */
package app.visit.ui;

import android.view.View;

import java.util.List;

import app.dialog.OtherViolationDialogFragment;
import app.helper.AppSettings;
import app.helper.AppUtils;
import app.ui.visit.PreviousOtherViolationsFragment;
import app.visit.query.VisitUtils;

import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.sfda.R;

public class UnsolveViolationClickListener implements View.OnClickListener {
    public final PreviousViolationAdapter owner;
    public final TB_VisitOtherViolation violation;
    public final TB_VisitOtherViolation dialogViolation;

    public UnsolveViolationClickListener(PreviousViolationAdapter owner, TB_VisitOtherViolation violation, TB_VisitOtherViolation visitOtherViolation) {
        this.owner = owner;
        this.violation = violation;
        this.dialogViolation = visitOtherViolation;
    }

    @Override
    public void onClick(View view) {
        DaoSession daoSession = owner.activity.getDaoSession();
        if (!VisitUtils.canUnFixViolations(daoSession)) {

            AppUtils.showAlert(owner.activity,owner.activity.getString(R.string.sorry_u_dont_have_permission_for_unsolve_violation));
            return;
        }

        OtherViolationDialogFragment.OtherViolationSaveListener saveListener = new OtherViolationDialogFragment.OtherViolationSaveListener() {
            @Override
            public void onSave(String notes, boolean isViolation, TB_VisitOtherViolation visitOtherViolation) {
                DaoSession daoSession = owner.activity.getDaoSession();
                // Only the id of this result is used below; the record is then loaded again by
                // that id before the fields are set.
                TB_VisitOtherViolation visitViolation = TB_VisitOtherViolation.buildOrUpdateValue(daoSession, notes, isViolation, visitOtherViolation);

                // A fresh random id is the fallback when the build step returns null.
                String uniqueId = AppUtils.generateUuid();

                if (visitViolation != null) {
                    uniqueId = visitViolation.getUniqueId();
                }

                daoSession = owner.activity.getDaoSession();

                visitViolation = daoSession.getTB_VisitOtherViolationDao().load(uniqueId);
                if (visitViolation == null) {
                    visitViolation = new TB_VisitOtherViolation(uniqueId);
                }
                visitViolation.setVisitId(AppSettings.timestamp);
                visitViolation.setIsViolation(true);
                visitViolation.setNotes(notes);
                visitViolation.setSolved(false);
                // The counter rises by one on each reopening; for example, an earlier counter of 2
                // gives 3 on the new record.
                visitViolation.setCounter(violation.getCounter() + 1);
                visitViolation.setIsPreviousReview(true);
                // Both records get solved false with an empty solve date, so neither keeps an
                // earlier solve timestamp.
                visitViolation.setSolveDate("");

                violation.setRefUniqueId(visitViolation.getUniqueId());
                violation.setPreviewdInVisitId(AppSettings.timestamp);
                violation.setSolved(false);
                violation.setSolveDate("");

                // Attachments saved under the chosen id lose their temp flag.
                List<TB_SystemFile> files = tallabex.srca.generalinspection.util.AppUtils.getSystemFilesByUniqueId(daoSession, uniqueId);

                for (TB_SystemFile file : files) {
                    file.setIsTempFile(false);
                    daoSession.getTB_SystemFileDao().update(file);
                }

                daoSession.getTB_VisitOtherViolationDao().insertOrReplace(visitViolation);
                // The earlier record is updated in place, so it must already be stored.
                daoSession.getTB_VisitOtherViolationDao().update(violation);
                ((PreviousOtherViolationsFragment) owner.listener).refreshViolations();

            }
        };

        OtherViolationDialogFragment dialog = new OtherViolationDialogFragment();
        dialog.visitViolation = dialogViolation;
        dialog.saveListener = saveListener;
        // The violation flag is preset to true and its checkbox hidden.
        dialog.violationValue = true;
        dialog.hideViolationCheck = true;
        dialog.showFragment(owner.activity.getSupportFragmentManager());

    }
}
