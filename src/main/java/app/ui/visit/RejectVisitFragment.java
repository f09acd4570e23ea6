/*
 * Shows a screen for rejecting a visit. The reject reasons are loaded into a spinner with a prompt
 * entry first, and there is a free-text notes field. Submit handling is delegated to
 * RejectReasonConfirmListener, and clicks on the reason frame to ClickForwarder; both receive this
 * fragment.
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

public class RejectVisitFragment extends TitledFragment {

    public Spinner reasonSpinner;
    public EditText notesInput;

    public TB_Visit visit;
    public Button submitButton;
    public ConstraintLayout reasonFrame;
    /**
     * Kept so a spinner position can be mapped back to a reason.
     */
    public List<TB_VisitReason> reasons;

    public RejectVisitFragment() {
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.reject_visit);
    }
    @Override
    public boolean isEditable2() { return false; }
    @Override
    public boolean isCancellable() { return false; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reject_visit, container, false);
        // Activate option menu functions here
        setHasOptionsMenu(true);

        reasonSpinner = root.findViewById(R.id.reason_spinner);
        reasonFrame = root.findViewById(R.id.reason_frame);
        notesInput = root.findViewById(R.id.notes_txt);

        submitButton = root.findViewById(R.id.submit);
        submitButton.setOnClickListener(new RejectReasonConfirmListener(this));

        reasons = VisitUtils.getVisitReasonsByName(activity.getDaoSession(), TB_VisitReason.REASON_TYPE_REJECT);
        // With a null or empty result the spinner gets no adapter and no entries.
        if (reasons != null && reasons.size() != 0) {
            ArrayList<String> reasonsDropUp = new ArrayList<>();
            // The prompt takes index 0, so spinner position p matches reasons.get(p - 1). Example:
            // position 1 is the first reason, and position 0 is no reason.
            reasonsDropUp.add(getString(R.string.reject_reason));
            for (TB_VisitReason reason : reasons)
                reasonsDropUp.add(reason.getTheName());
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_layout, reasonsDropUp);
            reasonSpinner.setAdapter(adapter);
        }

        reasonFrame.setOnClickListener(new ClickForwarder(this));

        return root;
    }
}
