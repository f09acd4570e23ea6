/*
 * Fills the report's suffix note from a chosen system-note template whenever the notes spinner
 * selection changes. It skips the placeholder entry and gathers visit details: schedule, type,
 * facility, manager, start time, the current time as finish time, code and status. It substitutes
 * these for the template's @-tokens and writes the result into suffixNoteEdit, replacing any text
 * it held.
 */
package app.ui.visit;

import android.view.View;
import android.widget.AdapterView;

import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.TB_SystemNote;

public class NoteSelectedListener implements AdapterView.OnItemSelectedListener {


    public final ReportPreviewFragment fragment;

    public NoteSelectedListener(ReportPreviewFragment reportPreviewFragment) {
        this.fragment = reportPreviewFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first spinner entry is a placeholder, so notes are offset by one.
        int schemaIndex = fragment.proceedNotesSpinner.getSelectedItemPosition() - 1;
        // Example: spinner position 0 gives -1 and returns, while position 3 reads systemNotes
        // entry 2. An empty note list also returns.
        if (schemaIndex < 0 || fragment.systemNotes.size() == 0) {
            return;
        }

        TB_SystemNote systemNote = fragment.systemNotes.get(schemaIndex);
        String proceedText = systemNote.getNoteBody();

        String visitScheduleDate = VisitUtils.datetimeTextToNiceDateText(fragment.visit.getScheduleDate());
        String visitType = fragment.activity.getDaoSession().getTB_VisitTypeDao().load(fragment.visit.getVisitTypeId()).getTheName();
        String facilityName = fragment.visit.getFacility().getTheName();
        String actualStartDate = VisitUtils.datetimeTextToNiceDateText(fragment.visit.getStartTime());
        // The finish date is the current time, not a stored value.
        String actualEndDate = VisitUtils.datetimeTextToNiceDateText(VisitUtils.getCurrentDateTimeText());
        String visitStatus = fragment.activity.getDaoSession().getTB_VisitStatusDao().load((long) (fragment.visit.getVisitStatusId())).getTheName();
        String visitCode = fragment.visit.getVisitCode();

        String mangerName = fragment.visit.getFacility().getManagerName();
        // The inspector token is always replaced with an empty string.
        String visitInspector = "";
        // String.replace throws NullPointerException on a null replacement, so a missing code or
        // manager name becomes empty text instead.
        if (visitCode == null) {
            visitCode = "";
        }
        if (mangerName == null)
            mangerName = "";


        // replace matches each token literally and inserts each value exactly as typed, so $ and \
        // have no special meaning in the replacement.
        proceedText = proceedText.replace("@VistDate", visitScheduleDate);
        proceedText = proceedText.replace("@VisitType", visitType);
        proceedText = proceedText.replace("@FacilityName", facilityName);
        proceedText = proceedText.replace("@VisitStartDate", actualStartDate);
        proceedText = proceedText.replace("@FacilitManager", mangerName);
        proceedText = proceedText.replace("@VisitFinishDate", actualEndDate);
        proceedText = proceedText.replace("@VisitCode", visitCode);
        proceedText = proceedText.replace("@VisitStatus", visitStatus);
        proceedText = proceedText.replace("@VisitInspector", visitInspector);
        fragment.suffixNoteEdit.setText(proceedText);
    }

    /**
     * Clearing the selection leaves the note text unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
