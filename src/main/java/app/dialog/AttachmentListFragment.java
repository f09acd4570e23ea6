/*
 * Shows a list of TB_SystemFile attachments in a three-column grid inside a dialog. The two
 * factory methods set the files and choose the mode. newInstance shows them read-only through
 * AttachmentListAdapter, while newInstanceWithListener sets selectable and passes the callbacks to
 * an AttachmentAdapter. onCreateDialog builds the inner AttachmentDialog, which reads those fields
 * of the enclosing fragment and the activity that BaseDialogFragment assigns before onCreateDialog
 * runs.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.visit.ui.AttachmentAdapter;
import app.visit.ui.AttachmentListAdapter;

import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.sfda.R;

public class AttachmentListFragment extends BaseDialogFragment {
    public List<TB_SystemFile> files;

    /**
     * Stays false unless the fragment comes from newInstanceWithListener; it decides which adapter
     * the dialog uses.
     */
    public boolean selectable = false;
    public AttachmentAdapter.AttachmentCallbacks selectionListener;

    public static AttachmentListFragment newInstanceWithListener(List<TB_SystemFile> files, AttachmentAdapter.AttachmentCallbacks listener) {
        AttachmentListFragment fragment = new AttachmentListFragment();
        fragment.files = files;
        fragment.selectable = true;
        fragment.selectionListener = listener;
        return fragment;
    }

    public static AttachmentListFragment newInstance(List<TB_SystemFile> files) {
        AttachmentListFragment fragment = new AttachmentListFragment();
        fragment.files = files;
        return fragment;
    }

    public class AttachmentDialog extends Dialog {
        public ImageView closeButton;
        public RecyclerView recyclerView;
        public List<TB_SystemFile> attachments;
        public AttachmentListAdapter singleAdapter;
        public AttachmentAdapter multiAdapter;

        public AttachmentDialog(Context context, List<TB_SystemFile> files) {
            super(context);

            setContentView(R.layout.attachment_list_dialog);

            attachments = files;

            recyclerView = findViewById(R.id.recycler_view);
            closeButton = findViewById(R.id.close_btn);

            // The grid and both adapters use the fragment's activity rather than the context
            // argument; the two are the same object because onCreateDialog passes that activity
            // in.
            recyclerView.setLayoutManager(new GridLayoutManager(AttachmentListFragment.this.activity, 3));
            if (selectable) {
                multiAdapter = new AttachmentAdapter(AttachmentListFragment.this.activity, selectionListener);
                // Each adapter's own list is filled in place from the attachments and then
                // notified, so the list given to the factory is not itself handed to the adapter.
                multiAdapter.files.addAll(attachments);
                multiAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(multiAdapter);
            } else {
                singleAdapter = new AttachmentListAdapter(AttachmentListFragment.this.activity);
                singleAdapter.attachments.addAll(attachments);
                singleAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(singleAdapter);
            }

            // Set dialog size
            Activity mainActivity = AttachmentListFragment.this.activity;
            DisplayMetrics displaymetrics = new DisplayMetrics();
            mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int screenWidth = displaymetrics.widthPixels;
            int screenHeight = displaymetrics.heightPixels;
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            if (getWindow() != null)
                lp.copyFrom(getWindow().getAttributes());
            // The dialog takes 80% of the screen height and 90% of its width, for example 1536 by
            // 972 pixels on a 1920 by 1080 screen.
            lp.height = (int) (screenHeight * 0.8f);
            lp.width = (int) (screenWidth * 0.9f);
            if (getWindow() != null) {
                getWindow().setAttributes(lp);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }

            // A click handled by the grid view itself closes the dialog, the same as the close
            // button.
            recyclerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AttachmentDialog(activity, files);
    }

}
