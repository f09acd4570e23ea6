/*
 * Fills a chosen note template with the visit's details and puts the result into the owner's
 * suffix note field. Position 0 of the owner's notes spinner is a header, so position p maps to
 * systemNotes[p - 1]. The placeholders are replaced with the schedule date, visit type, facility
 * and manager names, the start time, the current time as finish, the visit code, the status and
 * the inspector names.
 */
package app.ui.visit;

import android.view.View;
import android.widget.AdapterView;

import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.TB_SystemNote;

public class NoteTemplateListener implements AdapterView.OnItemSelectedListener {
    public final ReportFormFragment owner;
    public NoteTemplateListener(ReportFormFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Reads the spinner's current position rather than the callback's. Example: position 2
        // gives index 1.
        int noteId = owner.proceedNotesSpinner.getSelectedItemPosition() - 1;
        // The header or an empty note list leaves the note field unchanged.
        if(noteId < 0 || owner.systemNotes.size() == 0) return;
        TB_SystemNote systemNote = owner.systemNotes.get(noteId);
        String noteBody = systemNote.getNoteBody();
        String visitDate = VisitUtils.datetimeTextToNiceDateText(owner.visit.getScheduleDate());
        String visitTypeName = owner.activity.getDaoSession().getTB_VisitTypeDao().load(owner.visit.getVisitTypeId()).getTheName();
        String facilityName = owner.visit.getFacility().getTheName();
        String startDate = VisitUtils.datetimeTextToNiceDateText(owner.visit.getStartTime());
        // The finish date is the moment of selection, not a stored value.
        String finishDate = VisitUtils.datetimeTextToNiceDateText(VisitUtils.getCurrentDateTimeText());
        String visitStatusName = owner.activity.getDaoSession().getTB_VisitStatusDao().load((long) owner.visit.getVisitStatusId()).getTheName();
        String inspectorName = owner.inspectorsNamesText.getText().toString().trim();
        String visitCode = owner.visit.getVisitCode();
        String managerName = owner.visit.getFacility().getManagerName();
        // A null code or manager name becomes empty text, so its placeholder is removed rather
        // than filled.
        String visitCodeText = visitCode == null ? "" : visitCode;
        String managerNameText = managerName == null ? "" : managerName;
        // fill the template placeholders with the visit's details
        String filledNote = noteBody.replace("@VistDate", visitDate).replace("@VisitType", visitTypeName)
                .replace("@FacilityName", facilityName).replace("@VisitStartDate", startDate)
                .replace("@FacilitManager", managerNameText).replace("@VisitFinishDate", finishDate)
                .replace("@VisitCode", visitCodeText).replace("@VisitStatus", visitStatusName)
                .replace("@VisitInspector", inspectorName);
        owner.suffixNoteEdit.setText(filledNote);
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
