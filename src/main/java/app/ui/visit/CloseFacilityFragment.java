/*
 * Screen for closing a facility during a visit, either fully or for some production lines.
 * onCreateView binds the views, loads close reasons into the spinner behind a hint row, takes the
 * visit from the VisitHolder and wires the listeners, then populateFields fills the form from the
 * visit. ClearCloseListener calls populateFields again after clearing the visit, so that method
 * must rebuild the whole form from the visit's current state.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import app.callback.VisitHolder;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitReason;
import tallabex.srca.generalinspection.sfda.R;

public class CloseFacilityFragment extends TitledFragment {
    public EditText particalLineInput;
    public EditText noteInput;

    public View reasonFrame;
    public Spinner reasonSpinner;
    public RadioButton partialRadio;
    public RadioButton fullRadio;
    public Button submitButton;
    public View cancelButton;
    public View particalLineLayout;
    /**
     * Close reasons in spinner order; the reason at index i sits at spinner row i + 1 because row
     * 0 is the hint.
     */
    public List<TB_VisitReason> closeReasons;
    public RadioGroup radioGroup;

    public TB_Visit visit;
    /**
     * Must be set before onCreateView runs, where it is cast to VisitDetailsFragment.
     */
    public VisitHolder visitHolder;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.closeFacility);
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    /**
     * Partial-lines text comes from the visit if it is partially closing, else from its facility
     * if that is. The spinner row comes from the close reason id, and the radios are locked once a
     * closing is recorded.
     */
    public final void populateFields() {
        // Cleared first so no stale text remains when neither the visit nor the facility is
        // partially closing.
        particalLineInput.setText("");
        noteInput.setText(visit.getCloseNotes());
        reasonSpinner.setSelection(0);

        if (visit.isPartialClosing()) {
            particalLineInput.setText(visit.getProductionLines());
        } else if (visit.getFacility().isPartialClosing()) {
            particalLineInput.setText(visit.getFacility().getProductionLines());
        }


        if (visit.getCloseNotes() != null)
            noteInput.setText(visit.getCloseNotes());

        // For example, with reasons whose ids are 4 and 9 and a closeReasonId of 9, the loop stops
        // at i = 1 and selects row 2; an id matching none leaves row 0, the hint.
        int closeReasonId = visit.getCloseReasonId();

        // spinner row 0 is the hint, so reasons start at row 1
        for (int i = 0; i < closeReasons.size(); i++) {
            TB_VisitReason reason = closeReasons.get(i);
            if (reason.getId() == closeReasonId) {
                reasonSpinner.setSelection(i + 1);
                break;
            }
        }

        // isClosing disables both radios so the closing type cannot be switched while a closing is
        // recorded; the cancel button that clears it shows only when the visit is fully or
        // partially closing.
        boolean isClosing = visit.isClosing() || visit.isPartialClosing();
        boolean showCancel = visit.isClosing() || visit.getIsPartialClosing();
        if (showCancel)
            cancelButton.setVisibility(android.view.View.VISIBLE);
        else
            cancelButton.setVisibility(android.view.View.INVISIBLE);

        submitButton.setText(activity.getString(R.string.execute));
        // If neither flag is set, the radios keep their current state, which onCreateView starts
        // on partial.
        if (visit.isPartialClosing())
            partialRadio.setChecked(true);
        else if (visit.isClosing())
            fullRadio.setChecked(true);
        fullRadio.setEnabled(!isClosing);
        partialRadio.setEnabled(!isClosing);
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_close_facility, container, false);
        setHasOptionsMenu(true);
        this.particalLineInput = view.findViewById(R.id.editText_particalLineName);
        this.noteInput = view.findViewById(R.id.editText_note);
        this.reasonFrame = view.findViewById(R.id.reason_frame);

        this.submitButton = view.findViewById(R.id.submit);
        this.cancelButton = view.findViewById(R.id.cancel);

        this.particalLineLayout = view.findViewById(R.id.textInputLayout_particalLineName);
        this.reasonSpinner = view.findViewById(R.id.reason_spinner);
        this.partialRadio = view.findViewById(R.id.radio_closePartially);
        this.fullRadio = view.findViewById(R.id.radio_closeFully);
        this.radioGroup = view.findViewById(R.id.radioGroub);

        partialRadio.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));
        submitButton.setOnClickListener(new CloseVisitClickListener(this));
        List<String> reasons = new ArrayList<>();

        closeReasons = new ArrayList<>();
        List<TB_VisitReason> visitReasons =
                VisitUtils.getVisitReasonsByName(activity.getDaoSession(), TB_VisitReason.REASON_TYPE_CLOSE);
        closeReasons = visitReasons;

        if (visitReasons != null && visitReasons.size() > 0) {
            reasons.clear();

            for (TB_VisitReason reason : closeReasons) {
                reasons.add(reason.getTheName());
            }

            // The hint goes in at index 0 after the names, pushing each reason one row down to
            // match the i + 1 offset.
            reasons.add(0, getString(R.string.closeReason));
            ArrayAdapter<String> reasonAdapter = new ArrayAdapter<>(activity, R.layout.spinner_layout, reasons);

            reasonSpinner.setAdapter(reasonAdapter);
            reasonSpinner.setSelection(0);
        }

        reasonFrame.setOnClickListener(new SpinnerClickListener(this));

        // Throws ClassCastException unless the holder is a VisitDetailsFragment.
        TB_Visit visitToProcess = ((VisitDetailsFragment) visitHolder).visit;
        this.visit = visitToProcess;

        visitToProcess.getFacility();

        cancelButton.setOnClickListener(new ClearCloseListener(this));
        Log.d("ClosePartially23", visit.getIsClosing() + " , " + visit.getIsPartialClosing());
        // Called last because populateFields reads both visit and closeReasons, set above.
        populateFields();

        return view;
    }
}
