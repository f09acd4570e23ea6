/*
 * Opens the attachment list dialog when a row of the previous-violation list is clicked. The
 * dialog gets the file list this listener was built with and is shown through the support fragment
 * manager of the adapter's activity.
 */
package app.visit.ui;

import android.view.View;

import java.util.List;

import app.dialog.AttachmentListFragment;

public class AttachmentPreviewClickListener implements View.OnClickListener {
    public final PreviousViolationAdapter.PreviousViolationViewHolder h;
    public final List attachments;

    public AttachmentPreviewClickListener(
            PreviousViolationAdapter.PreviousViolationViewHolder holder,
            List attachments) {
        this.h = holder;
        this.attachments = attachments;
    }

    @Override
    public void onClick(View v) {
        AttachmentListFragment.newInstance(
                attachments)
                .showFragment(
                        h.adapter.activity.getSupportFragmentManager()
                );
    }
}
