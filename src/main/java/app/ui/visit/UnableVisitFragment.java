/*
 * Screen for recording that a visit could not be carried out. It holds a reason spinner filled
 * with unable-type reasons, a notes field, a submit button wired to UnableVisitClickListener and a
 * three-column attachment grid. As the attachment adapter's callbacks, it reloads the visit's
 * unable attachments, reports how many more files fit under the limit for 'VisitUnablAttach', and
 * names the visit as owner. visit must be assigned before the view is created, since onCreateView
 * ends by calling onDataChanged, which reads visit.getId().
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.visit.query.VisitUtils;
import app.visit.ui.AttachmentAdapter;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitReason;
import tallabex.srca.generalinspection.sfda.R;
import tallabex.srca.generalinspection.util.AppUtils;

public class UnableVisitFragment extends TitledFragment implements AttachmentAdapter.AttachmentCallbacks {

    public TB_Visit visit;
    public Spinner reasonSpinner;
    public EditText notesEdit;
    public Button submitButton;
    /**
     * Spinner position p corresponds to reasons.get(p - 1), because the prompt is inserted at
     * position 0.
     */
    public List<TB_VisitReason> reasons;
    public View reasonFrame;
    public RecyclerView attachmentsRecycler;
    public AttachmentAdapter attachmentsAdapter;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.unabled_visits);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_unable_visit, container, false);

        setHasOptionsMenu(true);

        reasonFrame = v.findViewById(R.id.reason_frame);
        reasonSpinner = (Spinner) v.findViewById(R.id.reason_spinner);
        submitButton = (Button) v.findViewById(R.id.submit);
        notesEdit = (EditText) v.findViewById(R.id.notes_txt);

        List<String> names = new ArrayList<>();

        reasons = new ArrayList<>();

        reasons = VisitUtils.getVisitReasonsByName(activity.getDaoSession(), TB_VisitReason.REASON_TYPE_UNABLE);
        // With no unable reasons the spinner gets no adapter at all, so even the prompt entry is
        // missing.
        if (reasons != null && reasons.size() > 0) {
            names.clear();
            for (TB_VisitReason reason : reasons) {
                names.add(reason.getTheName());
            }

            names.add(0, getString(R.string.unableReason));

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_layout, names);
            reasonSpinner.setAdapter(adapter);
            reasonSpinner.setSelection(0);
        }

        reasonFrame.setOnClickListener(new RefreshRelayClickListener(this));

        submitButton.setOnClickListener(new UnableVisitClickListener(this));

        attachmentsRecycler = (RecyclerView) v.findViewById(R.id.recyclerView);
        attachmentsRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        attachmentsAdapter = new AttachmentAdapter(activity, this);
        attachmentsRecycler.setAdapter(attachmentsAdapter);

        // Must run after the adapter exists, since it fills attachmentsAdapter.files.
        onDataChanged();
        return v;
    }

    @Override
    public void onDataChanged() {
        // Replaces the adapter's files with the stored attachments plus one extra TB_SystemFile
        // built from a fixed string, so the grid always shows one entry more than there are files.
        List<TB_SystemFile> list = AppUtils.getUnableAttachments(activity.getDaoSession(), visit.getId());
        list.add(new TB_SystemFile("-1, addImage_icon"));
        attachmentsAdapter.files.clear();
        attachmentsAdapter.files.addAll(list);
        attachmentsAdapter.notifyDataSetChanged();
    }

    /**
     * Counts stored attachments afresh rather than the adapter's entries, so the extra grid entry
     * is not counted. With a limit of 5 and 2 files it returns 3; the result goes negative if more
     * files are stored than the limit allows.
     */
    @Override
    public int getRemainingFileCount() {
        List<TB_SystemFile> list = AppUtils.getUnableAttachments(activity.getDaoSession(), visit.getId());
        int limit = AppUtils.getAttachmentLimit(activity, activity.getDaoSession(), "VisitUnablAttach");
        return limit - list.size();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public String getSelectedAnswer() {
        return null;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public String getRefId() {
        // This key must match the one passed to getAttachmentLimit in getRemainingFileCount.
        return "VisitUnablAttach";
    }

    @Override
    public long getOwnerId() {
        return visit.getId();
    }

}
