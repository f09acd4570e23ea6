/*
 * Shows a visit's form actions as a grid or list: taking samples, following products, preserving
 * items, releasing preserved items and closing the facility. buildTabActions makes the items and
 * their click handlers, each opening a page inside the owning VisitDetailsFragment. It then
 * filters the items by two stored settings and disables the close-facility item based on
 * permission and facility state. onCreateView loads the items into a TabActionAdapter, and
 * onFinished redraws them. visitHost must be a VisitDetailsFragment set before the view is
 * created.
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
import app.helper.AppUtils;
import app.visit.query.VisitUtils;
import app.visit.ui.TabActionAdapter;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SystemSettings;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.model.TabActionItem;
import tallabex.srca.generalinspection.sfda.R;

public class VisitFormsFragment extends TitledFragment implements FinishListener {

    public RecyclerView recyclerView;
    public TabActionAdapter adapter;
    public VisitHolder visitHost;

    public static ArrayList<TabActionItem> buildTabActions(final MainActivity activity,
                                                           final VisitHolder holder) {
        // Read once when the list is built; the release page and the close-facility checks both
        // use this captured visit.
        final TB_Visit visit = ((VisitDetailsFragment) holder).visit;
        ArrayList<TabActionItem> list = new ArrayList<>();
        TabActionItem takeSamples = new TabActionItem(activity.getString(R.string.TakeSamples),
                R.drawable.sample, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SampleFragment fragment = new SampleFragment();
                ((VisitDetailsFragment) holder).changePageFragment(fragment);
            }
        });


        TabActionItem viewExisting = new TabActionItem(activity.getString(R.string.followProducts),
                R.drawable.follow_products, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FollowProductFragment fragment = new FollowProductFragment();
                ((VisitDetailsFragment) holder).changePageFragment(fragment);
            }
        });

        TabActionItem otherNotes = new TabActionItem(activity.getString(R.string.preserve_items),
                R.drawable.previous_notes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreserveItemsFragment fragment = new PreserveItemsFragment();
                ((VisitDetailsFragment) holder).changePageFragment(fragment);
            }
        });
        TabActionItem unsealItems = new TabActionItem(activity.getString(R.string.preserved_destroy_and_release),
                R.drawable.previous_notes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreservedReleaseFragment fragment = new PreservedReleaseFragment();
                // Only the release page receives the visit; the samples, followed products and
                // preserve pages get none from this method.
                fragment.visit = visit;
                ((VisitDetailsFragment) holder).changePageFragment(fragment);
            }
        });
        TabActionItem closeFacility = new TabActionItem(activity.getString(R.string.closeFacility),
                R.drawable.previous_notes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean canCloseFacility = VisitUtils.canCloseFacility(activity.getDaoSession());
                boolean facilityClosed = visit.getFacility().isClosing();
                // Permission is checked before the closed state, so a user without permission sees
                // the permission alert even for a facility already closing.
                if (!canCloseFacility) {
                    AppUtils.showAlert(activity,
                            activity.getString(R.string.sorryUDontHavePermission_toCloseFacility)
                    );
                    return;
                }

                if (facilityClosed) {
                    AppUtils.showAlert(activity,
                            activity.getString(R.string.this_facility_already_fully_closed)
                    );
                    return;
                }
                CloseFacilityFragment fragment = new CloseFacilityFragment();
                // The close page gets the holder rather than the visit.
                fragment.visitHolder = holder;

                ((VisitDetailsFragment) holder).changePageFragment(fragment);
            }
        });

        // The setting row with key 1028 controls whether the close-facility item is listed. A
        // missing row or null value means it is listed; otherwise only the exact text "true" keeps
        // it.
        TB_SystemSettings gv = activity.getDaoSession().getTB_SystemSettingsDao().load(1028l);
        boolean gvValue = true;
        if (gv != null) {
            String optionValue = gv.getOptionValue();
            gvValue = optionValue != null ? optionValue.equals("true") : true;
        }
        boolean canCloseFacility = VisitUtils.canCloseFacility(activity.getDaoSession());


        boolean facilityClosed = visit.getFacility().isClosing();
        // Either a missing permission or a facility already marked as closing disables the item;
        // the click handler repeats both checks and shows an alert naming the one that failed.
        if (!canCloseFacility) {
            closeFacility.setDisabled(true);
        } else if (facilityClosed) {
            closeFacility.setDisabled(true);
        }

        // The setting row with key 1003 shows or hides the first four items together under the
        // same rule. For example, "false" removes samples, followed products, preserve and release
        // at once, leaving at most the close-facility item.
        TB_SystemSettings gv2 = activity.getDaoSession().getTB_SystemSettingsDao().load(1003l);
        boolean gv2Value = true;
        if (gv2 != null) {
            String optionValue = gv2.getOptionValue();
            gv2Value = optionValue != null ? optionValue.equals("true") : true;
        }

        if (gv2Value) {
            list.add(takeSamples);
            list.add(viewExisting);
            list.add(otherNotes);
            list.add(unsealItems);
        }
        if (gvValue)
            list.add(closeFacility);

        return list;
    }

    public VisitFormsFragment() {
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.the_forms);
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
     * Redraws without rebuilding, so the close-facility disabled state is not re-evaluated here.
     */
    @Override
    public void onFinished() {
        adapter.notifyDataSetChanged();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_simple_recyclerview, container, false);
        setHasOptionsMenu(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Landscape lists one item per row; portrait uses two columns.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
        } else if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            recyclerView.setLayoutManager(layoutManager);
        }
        // The parent fragment must be an ActionPagerFragment, or this cast throws.
        ActionPagerFragment parent = (ActionPagerFragment) getParentFragment();
        adapter = new TabActionAdapter(activity, parent, visitHost);
        adapter.items.clear();
        adapter.items.addAll(buildTabActions(activity, visitHost));
        recyclerView.setAdapter(adapter);
        return view;
    }
}
