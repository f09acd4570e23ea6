/*
 * Shows attachments in a three-column grid, either for the visit's facility or for the visit
 * itself, as chosen by isFacility. The same flag sets the title. The view is created and then
 * filled by reloadAttachments, which refresh calls again later. A placeholder text shows when the
 * list is empty. isFacility and visit must be set before the view is created, because the first
 * load reads them.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.visit.ui.AttachmentListAdapter;
import app.callback.Refreshable;
import tallabex.srca.generalinspection.util.AppUtils;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;

public class VisitAttachmentsFragment extends TitledFragment implements Refreshable {

    /**
     * Chooses between the facility's files, looked up by facility id, and the visit's files,
     * looked up by visit id.
     */
    public boolean isFacility;
    public AttachmentListAdapter adapter;
    public TB_Visit visit;

    public RecyclerView recyclerView;
    public TextView emptyText;

    @Override
    public String getTitle(Context context) {
        if (isFacility)
            return context.getString(R.string.facility_attachment);
        else
            return context.getString(R.string.visit_attachments);
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    /**
     * The adapter's list is cleared and refilled in place. The empty text is shown only when the
     * query returns no files.
     */
    public final void reloadAttachments() {
        List<TB_SystemFile> facilityAttachments;

        adapter.attachments.clear();

        facilityAttachments = new ArrayList<>();
        if (isFacility)
            facilityAttachments = AppUtils.getFacilityAttachments(activity.getDaoSession(), visit.getFacilityId());
        else
            facilityAttachments = AppUtils.getVisitAttachments(activity.getDaoSession(), visit.getId());

        if (facilityAttachments.size() == 0)
            emptyText.setVisibility(View.VISIBLE);
        else
            emptyText.setVisibility(View.GONE);

        adapter.attachments.addAll(facilityAttachments);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_facility_attachments, container, false);
        setHasOptionsMenu(true);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyText = (TextView) view.findViewById(R.id.empty_text);

        // The grid has three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new AttachmentListAdapter(activity);
        recyclerView.setAdapter(adapter);

        reloadAttachments();

        return view;
    }

    @Override
    public void refresh() {
        reloadAttachments();
    }
}
