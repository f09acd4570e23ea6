/*
 * Handles the solve action on a previous visit's other-violation row. After checking that the user
 * may fix violations, it opens OtherViolationDialogFragment for the row. When the dialog saves, a
 * violation record for the current visit is created or updated as solved. The earlier record is
 * linked to it, marked solved and dated. Attachments under the new record's id are made permanent
 * and the host fragment's list is refreshed.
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

public class SolveViolationClickListener implements View.OnClickListener {
    public final PreviousViolationAdapter owner;
    public final TB_VisitOtherViolation violation;
    public final TB_VisitOtherViolation dialogViolation;

    public SolveViolationClickListener(PreviousViolationAdapter owner, TB_VisitOtherViolation violation, TB_VisitOtherViolation visitOtherViolation) {
        this.owner = owner;
        this.violation = violation;
        this.dialogViolation = visitOtherViolation;
    }

    @Override
    public void onClick(View view) {
        DaoSession daoSession = owner.activity.getDaoSession();

        // Permission is checked before the dialog opens, so a refused user never reaches the save
        // path.
        if (!VisitUtils.canFixViolations(daoSession)) {
            AppUtils.showAlert(owner.activity,owner.activity.getString(R.string.sorry_u_dont_have_permission_for_solve_violation));
            return;
        }

        OtherViolationDialogFragment.OtherViolationSaveListener saveListener = new OtherViolationDialogFragment.OtherViolationSaveListener() {
            @Override
            public void onSave(String notes, boolean isViolation, TB_VisitOtherViolation visitOtherViolation) {
                // A new random id is used unless the dialog hands back an existing record; in that
                // case its id is reused and the save updates that record.
                String uniqueId = AppUtils.generateUuid();

                if (visitOtherViolation != null) {
                    uniqueId = visitOtherViolation.getUniqueId();
                }

                DaoSession daoSession = owner.activity.getDaoSession();

                // Loading by id first keeps a second save of the same record from creating a
                // duplicate.
                TB_VisitOtherViolation visitViolation = daoSession.getTB_VisitOtherViolationDao().load(uniqueId);
                if (visitViolation == null) {
                    visitViolation = new TB_VisitOtherViolation(uniqueId);
                }
                visitViolation.setVisitId(AppSettings.timestamp);
                visitViolation.setIsViolation(false);
                visitViolation.setSolved(true);
                visitViolation.setNotes(notes);
                // The counter is carried over unchanged when solving, while the unsolve path adds
                // one.
                visitViolation.setCounter(violation.getCounter());
                visitViolation.setIsPreviousReview(true);
                visitViolation.setSolveDate(VisitUtils.getCurrentDateTimeText());

                violation.setRefUniqueId(visitViolation.getUniqueId());
                violation.setPreviewdInVisitId(AppSettings.timestamp);
                violation.setSolved(true);
                violation.setSolveDate(VisitUtils.getCurrentDateTimeText());

                // Fully qualified because app.helper.AppUtils is already imported under the same
                // simple name.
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
        // The violation flag is preset to false and its checkbox hidden; onSave does not read the
        // isViolation value it receives.
        dialog.violationValue = false;
        dialog.hideViolationCheck = true;
        dialog.showFragment(owner.activity.getSupportFragmentManager());

    }
}
