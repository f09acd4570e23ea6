/*
 * Runs after a previous visit's checklist answer has been marked solved. It creates or updates a
 * selected-option record for the current visit, keyed by uniqueId, holding the chosen option, the
 * comment and the score, and it links the earlier record to it. Attachments saved under uniqueId
 * are made permanent and both records are saved. Default answers are then applied for the previous
 * item and the list is redrawn.
 */
package app.visit.ui;

import java.util.List;

import app.callback.SimpleCallback;
import app.helper.AppSettings;
import app.visit.query.VisitUtils;

import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_Option;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;
import tallabex.srca.generalinspection.util.AppUtils;

public final class SelectedOptionSolveTask implements SimpleCallback {

    public final String comment;
    public final String uniqueId;
    public final SolveAnswerHandler owner;
    public final long optionId;
    public final TB_CheckListItem checkListItem;
    public final TB_CheckListItem previousItem;
    public final TB_VisitSelectedOption selectedOption1;

    @Override
    public final void onComplete() {

        // optionId must name a stored option, because option is dereferenced below without a null
        // check.
        TB_Option option = owner.owner.owner.outer.activity.getDaoSession().getTB_OptionDao().load(optionId);

        DaoSession daoSession = owner.owner.owner.outer.activity.getDaoSession();
        TB_VisitSelectedOption visitSelectedOption = daoSession.getTB_VisitSelectedOptionDao().load(uniqueId);
        // Reusing a record already saved under uniqueId means saving the same solve twice updates
        // it instead of adding a duplicate.
        if (visitSelectedOption == null) {
            visitSelectedOption = new TB_VisitSelectedOption(uniqueId);
        }
        // The shared AppSettings.timestamp value serves as the visit id for the new record and as
        // PreviewdInVisitId on the earlier one.
        visitSelectedOption.setVisitId(AppSettings.timestamp);
        visitSelectedOption.setCheckListItemId(selectedOption1.getCheckListItemId());
        visitSelectedOption.setOptionId(option.getId());
        visitSelectedOption.setIsViolation(false);
        visitSelectedOption.setSolved(true);
        visitSelectedOption.setOptionComment(comment);
        // The score is the item weight times the option value; for example, weight 2 and value 3
        // give 6.
        visitSelectedOption.setAnswerValue(checkListItem.getWeight() * option.getValue());
        // The counter is copied unchanged here, whereas ViolationOptionUpdateTask adds one.
        visitSelectedOption.setCounter(selectedOption1.getCounter());
        visitSelectedOption.setIsPreviousReview(true);
        visitSelectedOption.setSolveDate(VisitUtils.getCurrentDateTimeText());

        // Links the earlier answer to the new record by its uniqueId, so the two can be matched
        // later.
        selectedOption1.setRefUniqueId(visitSelectedOption.getUniqueId());
        selectedOption1.setPreviewdInVisitId(AppSettings.timestamp);

        selectedOption1.setSolved(true);
        selectedOption1.setSolveDate(VisitUtils.getCurrentDateTimeText());

        List<TB_SystemFile> files = AppUtils.getSystemFilesByUniqueId(daoSession, uniqueId);

        for (TB_SystemFile file : files) {
            // Files attached under uniqueId lose their temp flag once the solve is saved.
            file.setIsTempFile(false);
            daoSession.getTB_SystemFileDao().update(file);
        }

        daoSession.getTB_VisitSelectedOptionDao().insertOrReplace(visitSelectedOption);
        // The earlier record is updated, not inserted, so it must already be stored.
        daoSession.getTB_VisitSelectedOptionDao().update(selectedOption1);

        AppUtils.applyDefaultAnswers(owner.owner.owner.outer.activity.getDaoSession(), owner.owner.owner.outer.visit, previousItem, optionId);

        owner.owner.owner.outer.notifyDataSetChanged();

    }

    public SelectedOptionSolveTask(SolveAnswerHandler owner, long optionId, String uniqueId, TB_VisitSelectedOption selectedOption1, TB_CheckListItem checkListItem, String comment, TB_CheckListItem previousItem) {
        this.owner = owner;
        this.optionId = optionId;
        this.uniqueId = uniqueId;
        this.selectedOption1 = selectedOption1;
        this.checkListItem = checkListItem;
        this.comment = comment;
        this.previousItem = previousItem;
    }
}
