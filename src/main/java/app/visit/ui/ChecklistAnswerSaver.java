/*
 * Runs as a completion callback after a single-choice checklist answer changes. It lets the row
 * update its selected option, then reads the option id from the checked radio button's tag and
 * stores the answer with the row's comment text and field value. The same option id is then passed
 * to applyDefaultAnswers for the visit. When the item has auto-violate set and the chosen option
 * equals its violation answer, it inserts a violation fine for the current visit unless one is
 * already found, and shows an alert in both cases. Finally the whole checklist adapter is
 * refreshed.
 */
package app.visit.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.callback.SimpleCallback;
import app.helper.AppSettings;
import app.helper.AppUtils;
import core.util.LogBuilder;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_Violation;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFine;

public final class ChecklistAnswerSaver implements SimpleCallback{
    public final ChecklistRadioListener owner;
    public final TB_CheckListItem item;
    public final RadioGroup radioGroup;
    public final long selectedOptionId;

    @Override
    public final void onComplete() {
        owner.holder.checkSelectedOption(item, radioGroup, selectedOptionId);
        RadioGroup group = owner.holder.radioGroup;
        // The saved id comes from whatever the holder's group has checked after
        // checkSelectedOption ran, not directly from selectedOptionId.
        int radioButtonId = group.getCheckedRadioButtonId();
        RadioButton radioBtn = group.findViewById(radioButtonId);
        // Each radio button's tag must hold a boxed Long option id for this cast to succeed.
        long optionId = (long) radioBtn.getTag();
        item.save_visitChlItem(owner.holder.adapter.activity.getDaoSession(),
                owner.holder.adapter.visit, LogBuilder.textOf(
                        owner.holder.commentEdt),
                item.helper_getFieldValue(), optionId);

        tallabex.srca.generalinspection.util.AppUtils.applyDefaultAnswers(owner.holder.adapter.activity.getDaoSession(),
                owner.holder.adapter.visit,
                item,
                optionId);
        owner.holder.attachmentFrame.setVisibility(View.VISIBLE);
        owner.holder.updateCommentVisibility(item);
        // Make sure the added data stays expanded
        item.setExpanded(true);
        // Violate automatically
        int violationAnswerId = item.getFinViolationAnswerId();
        // Nothing is created unless auto-violate is on and a nonzero violation answer id is set.
        // For example, with violation answer 5, choosing option 5 goes on to the fine logic while
        // option 4 skips it.
        if (item.getAutoViolate() && violationAnswerId != 0) {
            int violationId = item.getFinViolationId();
            if (optionId == violationAnswerId) {
                String notes = item.getArabicName();
                // The lookup is keyed by the visit id held in AppSettings.timestamp plus the
                // violation id. A non-null result means a fine already exists, so only the
                // "already added" alert is shown.
                boolean foundVisitViolation = VisitUtils.getVisitViolationFine(
                        owner.holder.adapter.activity.getDaoSession(),
                        AppSettings.timestamp,
                        violationId) != null;
                TB_Violation violation = VisitUtils.getViolation(owner.holder.adapter.activity.getDaoSession(),
                        violationId);
                if (foundVisitViolation) {
                    AppUtils.showAlert(owner.holder.adapter.activity,
                        "violation " +
                                (violation != null ? violation.getTheName() : "") +
                                "" + " already added");
                } else {
                    // This local shadows the item field inside this branch, so the setters below
                    // act on the new fine, not on the checklist item.
                    TB_VisitViolationFine item = new TB_VisitViolationFine(
                AppUtils.generateUuid());
                    // The visit is loaded by the same AppSettings.timestamp key, and its facility
                    // id is copied onto the fine.
                    TB_Visit visit = owner.holder.adapter.activity.getDaoSession()
                            .getTB_VisitDao()
                            .load(AppSettings.timestamp);
                    TB_User user = TB_User.getCurrent(
                            owner.holder.adapter.activity.getDaoSession());
                    TB_Violation v = VisitUtils.getViolation(
                            owner.holder.adapter.activity.getDaoSession(),
                            violationId);
                    // If the violation record cannot be found, the fine is dropped, so nothing is
                    // inserted and no alert is shown.
                    if (v == null) {
                        item = null;
                    } else {
                        item.setVisitId(AppSettings.timestamp);
                        item.setVisitUniqueId(AppSettings.message);
                        item.setFacilityId(visit.getFacilityId());
                        item.setViolationTypeId(v.getViolationTypeId());
                        item.setViolationId(violationId);
                        // The amount starts at the violation's minimum amount. The creation and
                        // modify dates both take the current date-time text.
                        item.setAmount(v.getMinAmount());
                        item.setCreationDate(VisitUtils.getCurrentDateTimeText());
                        item.setModifyDate(VisitUtils.getCurrentDateTimeText());
                        // Creator and modifier ids are set only when a current user exists;
                        // otherwise they are left unset.
                        if(user != null) {
                            item.setCreatorId(user.getId());
                            item.setModifierId(user.getId());
                        }

                        // The notes are the checklist item's Arabic name, trimmed of surrounding
                        // spaces.
                        String arabicAddedText = notes;
                        item.setNotes(arabicAddedText.trim());
                        item.setStatusId(160);
                    }
                    if (item != null) {
                        owner.holder.adapter.activity.getDaoSession().getTB_VisitViolationFineDao().insert(item);
                        AppUtils.showAlert(owner.holder.adapter.activity,
                                "violation " +
                                        (violation != null ? violation.getTheName() : "") +
                                        "" + " added");
                    }
                }

            }
        }

        // A failure while refreshing is only logged, so it cannot undo the answer and fine saved
        // above.
        try {
            owner.holder.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The radio group and selectedOptionId are only handed on to checkSelectedOption; the option
     * id that gets saved is read again from the holder's group.
     */
    public ChecklistAnswerSaver(ChecklistRadioListener owner, TB_CheckListItem item, RadioGroup radioGroup, long selectedOptionId) {
        this.owner = owner;
        this.item = item;
        this.radioGroup = radioGroup;
        this.selectedOptionId = selectedOptionId;
    }
}
