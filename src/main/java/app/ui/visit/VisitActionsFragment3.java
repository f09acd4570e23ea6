/*
 * Shows two visit actions, signatures and the report, in a RecyclerView that sits inside an
 * ActionPagerFragment. onCreateView uses a one-column list in landscape and a two-column grid in
 * portrait. It then builds a TabActionAdapter for the parent pager and the visit host and fills it
 * from buildActionItems. The screen reports itself as neither editable nor cancellable, and
 * onFinished refreshes the adapter.
 */
package app.ui.visit;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callback.FinishListener;
import app.callback.VisitHolder;
import app.visit.ui.TabActionAdapter;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.model.TabActionItem;
import tallabex.srca.generalinspection.sfda.R;

public class VisitActionsFragment3 extends TitledFragment  implements FinishListener {

    public RecyclerView recyclerView;
    public TabActionAdapter adapter;
    /**
     * This class never assigns visitHost, so it must be set before onCreateView; buildActionItems
     * casts it to VisitDetailsFragment.
     */
    public VisitHolder visitHost;

    /**
     * Returns signatures first and the report second. As a side effect, it makes signatures the
     * visit fragment's selected action, which SaveNotesClickListener later runs after notes are
     * saved.
     */
    public static ArrayList<TabActionItem> buildActionItems(MainActivity activity, VisitHolder visitHost) {

        TB_Visit visit = ((VisitDetailsFragment)visitHost).visit;

        ArrayList<TabActionItem> items = new ArrayList<>();

        TabActionItem signatures = new TabActionItem(
                activity.getString(R.string.theSignautres),
                R.drawable.add_notes,
                new SignatureClickListener(
                        visitHost,
                        activity,
                        visit
                )
        );

        TabActionItem report = new TabActionItem(
                activity.getString(R.string.theReport),
                R.drawable.previous_notes,
                new VisitActionClickListener(activity,visit, visitHost)
        );

        ((VisitDetailsFragment)visitHost).selectedAction = signatures;

        items.add(signatures);
        items.add(report);

        return items;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.the_checklist);
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    /**
     * Only redraws the adapter's current items; buildActionItems is not run again. The adapter
     * exists only after onCreateView.
     */
    @Override
    public void onFinished() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View parentView = inflater.inflate(R.layout.fragment_simple_recyclerview, container, false);
        setHasOptionsMenu(true);

        recyclerView = parentView.findViewById(R.id.recyclerView);


        GridLayoutManager grid;

        // If the orientation is neither landscape nor portrait, no layout manager is set here.
        if (getActivity().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        } else if (getActivity().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait
            grid = new GridLayoutManager(activity, 2);
            recyclerView.setLayoutManager(grid);
        }

        // The parent must be an ActionPagerFragment, or the cast throws; a null parent passes
        // through as null.
        ActionPagerFragment pagerFragment = (ActionPagerFragment) this.getParentFragment();

        adapter = new TabActionAdapter(activity, pagerFragment, visitHost);

        // Clearing first leaves the adapter with exactly the two built items, even if it was
        // filled before.
        adapter.items.clear();
        adapter.items.addAll(  buildActionItems(activity, this.visitHost) );

        recyclerView.setAdapter(adapter);

        return parentView;
    }
}
