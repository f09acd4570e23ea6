/*
 * Visit-information page that shows the visit's number, type, schedule date and notes. It warns
 * when the visit's facility is fully or partially closing and lists the visit's attachments in a
 * three-column grid. onCreateView binds the views, creates the adapter and then calls
 * loadAttachments. refresh calls the same method to rebuild the list from the database. The visit
 * field must be set before the view is created, because it is read there without a null check.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callback.Refreshable;
import app.visit.ui.AttachmentListAdapter;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;
import tallabex.srca.generalinspection.util.AppUtils;

public class VisitAttachmentsFragment2 extends TitledFragment implements Refreshable {
    public TB_Visit visit;

    public View notFoundView;

    public TextView visitTypeText;

    public TextView visitDateText;

    public TextView visitNumberText;

    public TextView visitNotesText;

    public AttachmentListAdapter attachmentAdapter;

    public RecyclerView attachmentsRecyclerView;

    public View closeWarningFrame;

    public TextView closedFacilityWarning;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.visit_information);
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    /**
     * Empties the adapter list and reloads attachments for the visit's id. The not-found view is
     * shown only when none come back, then the adapter is notified. attachmentAdapter and
     * notFoundView must already be bound.
     */
    public final void loadAttachments() {
        attachmentAdapter.attachments.clear();
        List<TB_SystemFile> attachments = AppUtils.getVisitAttachments(activity.getDaoSession(), visit.getId());

        if (attachments.size() == 0)
            notFoundView.setVisibility(View.VISIBLE);
        else notFoundView.setVisibility(View.GONE);

        attachmentAdapter.attachments.addAll(attachments);
        attachmentAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visit_info_attachment_fragment, container, false);
        closeWarningFrame = view.findViewById(R.id.closeWarning_frame);
        closedFacilityWarning = view.findViewById(R.id.closedFacility_warning);

        visitNumberText = view.findViewById(R.id.txt_visitNumber);
        visitTypeText = view.findViewById(R.id.txt_visitType);
        visitDateText = view.findViewById(R.id.txt_visitDate);
        visitNotesText = view.findViewById(R.id.txt_visitNotes);
        notFoundView = view.findViewById(R.id.not_found);

        attachmentsRecyclerView = view.findViewById(R.id.attachments_recyclerView);
        // Three columns, so seven attachments fill three rows of 3, 3 and 1.
        attachmentsRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));

        attachmentAdapter = new AttachmentListAdapter(activity);
        attachmentsRecyclerView.setAdapter(attachmentAdapter);

        // The warning frame starts hidden. Full closing is checked first, so a facility reporting
        // both states shows only the full-closure warning.
        closeWarningFrame.setVisibility(View.GONE);
        if (visit.getFacility().isClosing()) {
            closeWarningFrame.setVisibility(View.VISIBLE);
            closedFacilityWarning.setText(R.string.warning_facility_fully_closed);
        } else if (visit.getFacility().isPartialClosing()) {
            closeWarningFrame.setVisibility(View.VISIBLE);
            closedFacilityWarning.setText(R.string.warning_facility_partially_closed);
        }

        // Must come after the adapter is created above, because loadAttachments writes into the
        // adapter's list.
        loadAttachments();

        // Notes are set only when present, so a null keeps the layout's default text.
        if (visit.getNotes() != null)
            visitNotesText.setText(visit.getNotes());
        visitDateText.setText(visit.getScheduleDate_formatted());
        visitTypeText.setText(visit.getVisitType().getTheName());
        visitNumberText.setText(visit.getVisitCode());
        return view;
    }

    @Override
    public void refresh() {
        loadAttachments();
    }
}
