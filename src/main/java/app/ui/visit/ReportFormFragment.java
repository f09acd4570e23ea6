/*
 * Builds the report form of one visit: facility details, a combined violation list, note fields, a
 * proceed-note template spinner and a closing sentence stamped with the current time. The caller
 * must set visit before the view is created, because onCreateView reads its facility at once. The
 * violation list merges two sources into one adapter: first the selected checklist options from
 * the violation-options query, then the other violations. The spinner, the frame around it and the
 * save button each get a listener built with this fragment. When the visit's stage is 1, the note
 * inputs are locked and saving is hidden.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callback.VisitHolder;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;
import app.visit.ui.CheckListViolationAdapter;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_Option;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_SystemNote;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;
import tallabex.srca.generalinspection.model.CheckListOtherViolationItem;
import tallabex.srca.generalinspection.sfda.R;
import tallabex.srca.generalinspection.util.AppUtils;

public class ReportFormFragment extends TitledFragment {

    public VisitHolder presenter;
    /**
     * Must be set before onCreateView; a null visit, or one without a facility, throws there.
     */
    public TB_Visit visit;

    public View facilityNoteFrame;
    public View suffixNoteFrame;
    public Spinner proceedNotesSpinner;
    public View proceedNotesFrame;
    public EditText suffixNoteEdit;
    public TextView timeSentenceText;
    public TextView inspectorsNamesText;
    public Button saveButton;
    public EditText facilityNoteEdit;
    public EditText facilityNameEdit;
    public EditText crNumberEdit;
    public EditText licenceNumberEdit;
    public View violationEmptyView;

    public RecyclerView violationList;
    public CheckListViolationAdapter violationAdapter;

    /**
     * Spinner entries after the placeholder at position 0, in the same order, so spinner position
     * n matches index n - 1 here.
     */
    public List<TB_SystemNote> systemNotes;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.the_form);
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View theView = inflater.inflate(R.layout.fragment_report_form, container, false);
        facilityNoteFrame = theView.findViewById(R.id.facilityNote_frame);
        suffixNoteFrame = theView.findViewById(R.id.edt_suffixNote_frame);
        proceedNotesSpinner = theView.findViewById(R.id.proceedNotes_spinner);
        proceedNotesFrame = theView.findViewById(R.id.proceedNotes_frame);
        suffixNoteEdit = theView.findViewById(R.id.edt_suffixNote);
        timeSentenceText = theView.findViewById(R.id.txt_theTimeSentence);
        inspectorsNamesText = theView.findViewById(R.id.inspectors_names);
        saveButton = theView.findViewById(R.id.save_button);
        facilityNoteEdit = theView.findViewById(R.id.editText_facilityNote);
        violationEmptyView = theView.findViewById(R.id.violation_empty);
        theView.findViewById(R.id.violation_sectionFrame);

        facilityNameEdit = theView.findViewById(R.id.txt_facilityName);
        crNumberEdit = theView.findViewById(R.id.edt_crNumber);
        licenceNumberEdit = theView.findViewById(R.id.txt_licenceNumber);
        violationList = theView.findViewById(R.id.violation_list);
        // Nested scrolling is off so the list moves with the enclosing scroll container rather
        // than scrolling on its own.
        violationList.setLayoutManager(new LinearLayoutManager(this.activity));
        violationList.setNestedScrollingEnabled(false);
        // Starts empty and is filled below once both violation sources have been read.
        violationAdapter = new CheckListViolationAdapter(new ArrayList<CheckListOtherViolationItem>(), this.activity);
        violationList.setAdapter(violationAdapter);
        facilityNameEdit.setText(visit.getFacility().getDisplayName(this.activity.getDaoSession()));
        crNumberEdit.setText(visit.getFacility().getRegisterNumber());
        licenceNumberEdit.setText(visit.getFacility().getLicenceNo());
        facilityNoteEdit.setText(visit.getFacilityNotes());
        suffixNoteEdit.setText(visit.getSuffixNote());

        // Both queries are keyed by the visit's local id, not its server id.
        final List<TB_VisitOtherViolation> otherViolations = VisitQueries.getViolatingOtherViolations(ReportFormFragment.this.activity.getDaoSession(), ReportFormFragment.this.visit.getId());
        final List<TB_VisitSelectedOption> selectedOptionList = VisitQueries.getViolationOptionsOfVisit(ReportFormFragment.this.activity.getDaoSession(), ReportFormFragment.this.visit.getId());
        final List<CheckListOtherViolationItem> itemList = new ArrayList<>();
        CheckListOtherViolationItem checkListOtherViolationItem;
        // Adds one row per selected option whose checklist item still loads; options whose item is
        // missing are dropped with no row.
        for (int i = 0; i < selectedOptionList.size(); i++) {
            checkListOtherViolationItem = new CheckListOtherViolationItem();
            TB_CheckListItem item = ReportFormFragment.this.activity.getDaoSession().getTB_CheckListItemDao()
                    .load(selectedOptionList.get(i).getCheckListItemId());

            if (item != null) {
                checkListOtherViolationItem.setListType(CheckListOtherViolationItem.List_Item_Type.CHECK_LIST_ITEM);
                checkListOtherViolationItem.setItemName(item.getTheName());
                checkListOtherViolationItem.setNotes(selectedOptionList.get(i).getOptionComment());
                TB_Option option = ReportFormFragment.this.activity.getDaoSession().getTB_OptionDao()
                        .load(selectedOptionList.get(i).getOptionId());
                // The choice shown is the option's name when the option id loads; otherwise it is
                // the user's entry, formatted against the item.
                if (option != null)
                    checkListOtherViolationItem.setTheChoice(option.getTheName());
                else
                    checkListOtherViolationItem.setTheChoice(selectedOptionList.get(i)
                            .displayableUserEntry(ReportFormFragment.this.activity.getDaoSession(), item));
                // Checklist rows are never flagged as violations here, while each other-violation
                // row below carries its own flag.
                checkListOtherViolationItem.setViolation(false);
                // Attachments of checklist rows are found by the selected option's unique id
                // through getSystemFilesByUniqueId; other violations use getViolationAttachments.
                List<TB_SystemFile> attachments = AppUtils.getSystemFilesByUniqueId(activity.getDaoSession(),
                        selectedOptionList.get(i).getUniqueId());
                checkListOtherViolationItem.setAttachmentList(attachments);
                itemList.add(checkListOtherViolationItem);
            }
        }


        // Other violations come after all checklist rows. Each is titled with the fixed other-note
        // string and shows a "-" choice.
        for (int i = 0; i < otherViolations.size(); i++) {
            checkListOtherViolationItem = new CheckListOtherViolationItem();
            checkListOtherViolationItem.setListType(CheckListOtherViolationItem.List_Item_Type.VIOLATION_LIST_ITEM);
            checkListOtherViolationItem.setItemName(activity.getString(R.string.other_note));
            checkListOtherViolationItem.setNotes(otherViolations.get(i).getNotes());
            checkListOtherViolationItem.setTheChoice("-");
            checkListOtherViolationItem.setViolation(otherViolations.get(i).isViolation());
            List<TB_SystemFile> attachments = AppUtils.getViolationAttachments(activity.getDaoSession(), otherViolations.get(i).getUniqueId());
            checkListOtherViolationItem.setAttachmentList(attachments);
            itemList.add(checkListOtherViolationItem);
        }
        // replace the adapter's items and notify its observers of the change
        violationAdapter.items.clear();
        violationAdapter.items.addAll(itemList);
        violationAdapter.notifyDataSetChanged();

        // An empty merged list swaps in the empty-state view; with zero options and zero other
        // violations, only that view is visible.
        if (itemList.size() == 0) {
            violationEmptyView.setVisibility(View.VISIBLE);
            violationList.setVisibility(View.GONE);
        } else {
            violationEmptyView.setVisibility(View.GONE);
            violationList.setVisibility(View.VISIBLE);
        }
        // Must not return null, since its size is read just below.
        systemNotes = AppUtils.getSystemNotesOfFixedType(activity.getDaoSession());

        List<String> itemNamesList = new ArrayList<>();
        // Position 0 is the proceedNotes prompt, so with three templates the spinner holds four
        // entries and template k sits at position k + 1.
        itemNamesList.add(getString(R.string.proceedNotes));
        if (systemNotes.size() > 0) {
            for (TB_SystemNote systemNote : systemNotes) {
                itemNamesList.add(systemNote.getTheName());
            }
        }

        ArrayAdapter adapter = new ArrayAdapter<>(activity,
                R.layout.spinner_layout, itemNamesList);
        proceedNotesSpinner.setAdapter(adapter);

        // Each listener is given this fragment and works through its public fields, such as
        // systemNotes and the note edits.
        proceedNotesSpinner.setOnItemSelectedListener(new NoteTemplateListener(this));
        proceedNotesFrame.setOnClickListener(new DelegateClickListener2(this));
        saveButton.setOnClickListener(new SaveNotesClickListener(this));
        inspectorsNamesText.setText(visit.getInspectors_fromDB(activity.getDaoSession()));

        String theSentence = activity.getString(R.string.report_form_last_line_sentence);
        long currentTime = VisitUtils.getCurrentTimeMillis();
        // The TTT marker is replaced by the current time in hh:mm a form with the US locale; for
        // example, 14:05 becomes 02:05 PM.
        theSentence = theSentence.replace("TTT", new SimpleDateFormat("hh:mm a", Locale.US).format(currentTime));
        timeSentenceText.setText(theSentence);

        // Stage 1 hides save, disables the spinner and both note edits, and grays their frames.
        // The facility name, CR and licence fields are left as they are.
        if (this.visit.getCurrentStage() == 1) {
            saveButton.setVisibility(View.GONE);
            proceedNotesSpinner.setEnabled(false);
            suffixNoteEdit.setEnabled(false);
            facilityNoteEdit.setEnabled(false);
            proceedNotesFrame.setBackgroundResource(R.drawable.edittext_box_gray_16rad);
            suffixNoteFrame.setBackgroundResource(R.drawable.edittext_box_gray_16rad);
            facilityNoteFrame.setBackgroundResource(R.drawable.edittext_box_gray_16rad);
        }
        return theView;
    }
}
