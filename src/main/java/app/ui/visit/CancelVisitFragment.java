/*
 * Builds the cancel-visit screen. It inflates the layout, wires the submit button to
 * CancelVisitClickListener and the reason frame to DelegateClickListener, and fills the reason
 * spinner with cancel-type visit reasons loaded through the DAO session. The spinner's first entry
 * is a prompt string, so the reason at index i in reasons sits at spinner position i + 1. The
 * fragment reports itself to TitledFragment as neither cancellable nor editable.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitReason;
import tallabex.srca.generalinspection.sfda.R;

public class CancelVisitFragment extends TitledFragment {

    public List<TB_VisitReason> reasons;

    public TB_Visit visit;

    public Button submitButton;
    public ConstraintLayout reasonFrame;
    public EditText notesInput;
    public Spinner reasonSpinner;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.cancel_visit);
    }

    @Override public boolean isCancellable() { return false; }
    @Override public boolean isEditable2() { return false; }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View fragmentView = inflater.inflate(R.layout.fragment_cancel_visit, container, false);

        setHasOptionsMenu(true);
        reasonSpinner =  fragmentView.findViewById(R.id.reason_spinner);
        reasonFrame =  fragmentView.findViewById(R.id.reason_frame);
        notesInput = fragmentView.findViewById(R.id.notes_txt);
        submitButton = fragmentView.findViewById(R.id.submit);
        submitButton.setOnClickListener(new CancelVisitClickListener(this));

        reasons = new ArrayList<>();

        // Replaces the empty list created just above with the query result for reasons of the
        // cancel type.
        reasons = VisitUtils.getVisitReasonsByName(activity.getDaoSession(), TB_VisitReason.REASON_TYPE_CANCEL);

        // When the query gives null or no reasons, the spinner gets no adapter here and keeps
        // whatever the layout gives it.
        if (reasons != null && reasons.size() != 0) {
            List<String> reasonNames = new ArrayList<>();
            // Prompt entry at position 0; for example, with two reasons the spinner holds three
            // items, and reasons index 1 appears at position 2.
            reasonNames.add(getString(R.string.cancel_reason));
            for (TB_VisitReason reason : reasons) {
                reasonNames.add(reason.getTheName());
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_layout, reasonNames);
            reasonSpinner.setAdapter(adapter);
        }
        // Wired whether or not any reasons were loaded.
        reasonFrame.setOnClickListener(new DelegateClickListener(this));
        return fragmentView;
    }

}
