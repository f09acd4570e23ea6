/*
 * Lists the checklist rows the inspector must review before a visit can be ended. The caller fills
 * items, and optionally fromSaveButton, before the view is created. onCreateView loads the current
 * visit by the key in AppSettings.timestamp, builds or reuses an adapter whose listener scrolls
 * this list, and copies items into it. Editing and cancelling both report false.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;
import app.helper.AppSettings;
import app.visit.ui.ChecklistAdapter;

public class ChecklistItemsNeedActionFragment extends TitledFragment {

    public TB_Visit visit;

    public TextView titleView;

    /**
     * Set by the caller before display; true leaves the review-required title text unset.
     */
    public boolean fromSaveButton;

    public List<ChecklistAdapter.ChecklistRow> items;

    public RecyclerView recyclerView;

    public ChecklistAdapter adapter;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.EndInspection);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_checklist_items_need_action, container, false);
        // The visit key comes from AppSettings.timestamp, and the DAO load returns null when no
        // row has that key.
        visit = activity.getDaoSession().getTB_VisitDao().load(AppSettings.timestamp);

        titleView = (TextView) view.findViewById(R.id.text_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        if (adapter == null)
            adapter = new ChecklistAdapter(activity, visit, new ChecklistItemActionListener(this));
        else
            adapter.activity = activity;

        adapter.items.clear();
        adapter.items.addAll(items);
        // The adapter may be reused from an earlier view, so after the items are swapped it is
        // told that its whole data set changed.
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

        // The explanatory title is set only when fromSaveButton is false.
        if (!fromSaveButton)
            titleView.setText(activity.getString(R.string.cant_signatures_on_visit_must_review_the_checklistItems));

        return view;
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

}
