/*
 * Screen for postponing a visit. It binds the date, reason, notes and submit views and fills the
 * reason spinner from the stored postpone reasons. It then attaches click listeners to the reason
 * frame, the date text and the submit button.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitReason;
import tallabex.srca.generalinspection.sfda.R;

public class PostponeVisitFragment extends TitledFragment {
    /**
     * Not assigned anywhere in this class.
     */
    public TB_Visit visit;

    public List<TB_VisitReason> reasons;

    public View reasonFrame;

    public Spinner reasonSpinner;

    public EditText notesEdit;

    public TextView dateText;

    public Button submitButton;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.postpone_visit);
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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_postponse_visit, container, false);
        // Lets the fragment take part in the activity's options menu.
        setHasOptionsMenu(true);

        dateText = view.findViewById(R.id.date_txt);
        reasonFrame = view.findViewById(R.id.reason_frame);
        reasonSpinner = view.findViewById(R.id.reason_spinner);
        notesEdit = view.findViewById(R.id.notes_txt);
        submitButton = view.findViewById(R.id.submit);

        Log.d("FragmentCreateVisit", "fillBranches");

        // Reasons are queried from the DAO session with the postpone reason type.
        reasons = VisitUtils.getVisitReasonsByName(activity.getDaoSession(), TB_VisitReason.REASON_TYPE_POSTPONE);
        Log.d("PostponeReasons", "reasonList.size: " + reasons.size());
        // With no reasons, no adapter is set and the spinner stays empty.
        if (reasons != null && reasons.size() != 0) {
            // Index 0 holds the placeholder prompt, so spinner position n maps to reasons index n
            // - 1; with three reasons the spinner shows four entries.
            List<String> contents = new ArrayList<>();
            contents.add(getString(R.string.postpone_reason));
            for (TB_VisitReason reason : reasons) {
                contents.add(reason.getTheName());
            }
            /*
             * Adding string array
             * as data source
             * */
            ArrayAdapter<String> con_adapter = new ArrayAdapter<String>(activity,
                    R.layout.spinner_layout,
                    contents);
            //set adapter to spinner
            reasonSpinner.setAdapter(con_adapter);
        }


        // Listeners are attached only after every view is bound and the spinner has been filled.
        reasonFrame.setOnClickListener(new ForwardClickListener(this));
        dateText.setOnClickListener(new DatePickerClickListener(this));
        submitButton.setOnClickListener(new PostponeVisitClickListener(this));

        return view;
    }
}
