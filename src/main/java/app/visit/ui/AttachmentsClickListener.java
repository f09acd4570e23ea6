/*
 * Opens an AttachmentListFragment for a violation row's attachment list, using the fragment
 * manager of the activity that owns the holder's adapter.
 */
package app.visit.ui;

import android.view.View;

import java.util.List;

import app.dialog.AttachmentListFragment;

public class AttachmentsClickListener implements View.OnClickListener {

    private final List list;
    private final CheckListViolationAdapter.ViolationViewHolder holder;

    public AttachmentsClickListener(CheckListViolationAdapter.ViolationViewHolder holder, List list) {
        this.list = list;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AttachmentListFragment.newInstance(list).showFragment(holder.owner.activity.getSupportFragmentManager());
    }
}
