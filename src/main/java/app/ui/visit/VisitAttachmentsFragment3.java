/*
 * Shows a visit's general attachments as a three-column grid. The adapter is built before
 * onDataChanged fills it. onDataChanged reloads the visit's files from the database and replaces
 * the adapter's list with them plus a trailing add-image placeholder. The other overrides answer
 * the adapter's questions with fixed values, except the owner id, which is the visit's id.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.visit.ui.AttachmentAdapter;
import tallabex.srca.generalinspection.util.AppUtils;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;

public class VisitAttachmentsFragment3 extends TitledFragment implements AttachmentAdapter.AttachmentCallbacks {
    public RecyclerView attachmentList;
    public AttachmentAdapter attachmentAdapter;
    public TB_Visit visit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_general_attachment, container, false);
        setHasOptionsMenu(true);

        attachmentList = (RecyclerView) view.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);

        attachmentList.setLayoutManager(gridLayoutManager);
        attachmentAdapter = new AttachmentAdapter(activity, this);

        // visit must be assigned before the view is created, because this first load reads its id.
        onDataChanged();
        attachmentList.setAdapter(attachmentAdapter);
        return view;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.general_attachments);
    }

    @Override
    public String getRefId() {
        // This is a fixed string, identical for every visit; only getOwnerId varies from visit to
        // visit.
        return "VisitGeneralAttach";
    }

    @Override
    public void onDataChanged() {
        List<TB_SystemFile> fileList = AppUtils.getVisitGeneralAttachments(activity.getDaoSession(), visit.getId());
        // placeholder entry for the add-image tile
        fileList.add(new TB_SystemFile("-1, addImage_icon"));
        // Clearing and then adding replaces the whole list, so repeated calls do not pile up old
        // entries and the placeholder stays the last item.
        attachmentAdapter.files.clear();
        attachmentAdapter.files.addAll(fileList);
        attachmentAdapter.notifyDataSetChanged();
    }

    @Override
    public long getOwnerId() {
        return visit.getId();
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public String getSelectedAnswer() {
        return null;
    }

    @Override
    public int getRemainingFileCount() {
        // Returning the largest int means the count of remaining file slots never runs out from
        // this side.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public boolean isEditable2() {
        return false;
    }
}
