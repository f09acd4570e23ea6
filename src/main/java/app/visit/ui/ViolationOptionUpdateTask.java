/*
 * Runs after a previous visit's checklist answer has been confirmed as still a violation. It
 * creates or updates a selected-option record for the current visit under uniqueId, copying the
 * earlier answer's item, option and score. The record is marked as an unsolved violation with the
 * counter raised by one, and the earlier record is linked to it. Attachments under uniqueId become
 * permanent, both records are saved, default answers are applied for the previous item and the
 * list is redrawn.
 */
package app.visit.ui;

import java.util.List;

import app.callback.SimpleCallback;
import app.helper.AppSettings;
import app.visit.query.VisitUtils;

import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;
import tallabex.srca.generalinspection.util.AppUtils;

public final class ViolationOptionUpdateTask implements SimpleCallback {

    public final String uniqueId;
    public final TB_CheckListItem previousItem;
    public final TB_CheckListItem checkListItem;
    public final String comment;
    public final ViolationAnswerHandler owner;
    public final long timestamp;
    public final TB_VisitSelectedOption selectedOption1;

    @Override
    public final void onComplete() {
        DaoSession daoSession = owner.owner.owner.outer.activity.getDaoSession();

        TB_VisitSelectedOption visitSelectedOption = daoSession.getTB_VisitSelectedOptionDao().load(uniqueId);
        // Reusing a record already stored under uniqueId keeps a repeated save from adding a
        // duplicate.
        if (visitSelectedOption == null) {
            visitSelectedOption = new TB_VisitSelectedOption(uniqueId);
        }
        visitSelectedOption.setVisitId(AppSettings.timestamp);
        visitSelectedOption.setCheckListItemId(selectedOption1.getCheckListItemId());
        visitSelectedOption.setOptionId(selectedOption1.getOptionId());
        visitSelectedOption.setIsViolation(true);
        visitSelectedOption.setOptionComment(comment);
        // The score is copied from the earlier answer rather than recomputed from weight and
        // option value.
        visitSelectedOption.setAnswerValue(selectedOption1.getAnswerValue());
        visitSelectedOption.setSolved(false);
        // For example, an earlier counter of 1 becomes 2 on the new record.
        visitSelectedOption.setCounter(selectedOption1.getCounter() + 1);
        visitSelectedOption.setIsPreviousReview(true);
        visitSelectedOption.setSolveDate("");

        selectedOption1.setRefUniqueId(visitSelectedOption.getUniqueId());
        selectedOption1.setPreviewdInVisitId(AppSettings.timestamp);

        selectedOption1.setSolved(false);
        // The earlier record loses any solve state: solved is false and the date is empty.
        selectedOption1.setSolveDate("");

        List<TB_SystemFile> files = AppUtils.getSystemFilesByUniqueId(daoSession, uniqueId);
        for (TB_SystemFile file : files) {
            file.setIsTempFile(false);
            daoSession.getTB_SystemFileDao().update(file);
        }

        daoSession.getTB_VisitSelectedOptionDao().insertOrReplace(visitSelectedOption);
        // update requires the earlier record to be stored already.
        daoSession.getTB_VisitSelectedOptionDao().update(selectedOption1);


        AppUtils.applyDefaultAnswers(owner.owner.owner.outer.activity.getDaoSession(),
                owner.owner.owner.outer.visit, previousItem, timestamp);

        owner.owner.owner.outer.notifyDataSetChanged();
    }

    public ViolationOptionUpdateTask(ViolationAnswerHandler owner, String uniqueId, TB_VisitSelectedOption selectedOption1, TB_CheckListItem checkListItem, String comment, TB_CheckListItem previousItem, long timestamp) {
        this.owner = owner;
        this.uniqueId = uniqueId;
        this.selectedOption1 = selectedOption1;
        this.checkListItem = checkListItem;
        this.comment = comment;
        this.previousItem = previousItem;
        this.timestamp = timestamp;
    }
}
