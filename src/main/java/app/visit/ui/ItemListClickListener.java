/*
 * On tap, opens an AttachmentListFragment for the given list through the fragment manager of the
 * owning checklist holder's activity.
 */
package app.visit.ui;

import android.view.View;

import java.util.List;

import app.dialog.AttachmentListFragment;

public class ItemListClickListener implements View.OnClickListener {
    public final ChecklistAdapter.ItemViewHolder owner;
    /**
     * Passed unchanged to AttachmentListFragment.newInstance; no empty check is made here.
     */
    public final List items;

    public ItemListClickListener(ChecklistAdapter.ItemViewHolder checkListHolder, List list) {
        this.owner = checkListHolder;
        this.items = list;
    }

    @Override
    public void onClick(View v) {
        AttachmentListFragment.newInstance(items).showFragment(owner.adapter.activity.getSupportFragmentManager());
    }
}
