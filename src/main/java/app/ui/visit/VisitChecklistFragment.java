/*
 * Shows the checklist actions of the visit under inspection as a grid or list. buildTabActions
 * creates the action items, each with a click handler that opens its page in the owning
 * VisitDetailsFragment. It then chooses which items to include from stored system settings and the
 * user's fine permission. onCreateView fills a TabActionAdapter with that list, and onFinished
 * redraws it. visitHost must be a VisitDetailsFragment and must be set before the view is created.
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

public class VisitChecklistFragment extends TitledFragment implements FinishListener {
    public RecyclerView recyclerView;
    public TabActionAdapter adapter;
    /**
     * Must be a VisitDetailsFragment, since buildTabActions casts it; a null value fails there
     * when the view is created.
     */
    public VisitHolder visitHost;



    /**
     * Builds the action items in display order; each handler reaches the visit details page
     * through the holder at click time.
     */
    public static ArrayList<TabActionItem> buildTabActions(final MainActivity activity,
                                                           final VisitHolder holder) {

        ArrayList<TabActionItem> list = new ArrayList<>();
        // Captured once when the list is built: the notes, attachments and previous-violation
        // pages get this value, while the invoice failure and checklist handlers read the holder's
        // visit again at click time.
        final TB_Visit visit = ((VisitDetailsFragment) holder).visit;
        TabActionItem invoiceFailure = new TabActionItem(activity.getString(R.string.invoice_failure),
                R.drawable.open_checklist_ic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The failure and checklist pages get the holder as callback plus its visit, and
                // the actions part is hidden afterwards.
                InvoiceFailureFragment fragment = new InvoiceFailureFragment();
                fragment.callback = holder;
                fragment.visit = ((VisitDetailsFragment) holder).visit;
                ((VisitDetailsFragment) holder).changePageFragment(fragment);
                ((VisitDetailsFragment) holder).setActionsHidden(true);
            }
        });
        TabActionItem viewExisting = new TabActionItem(activity.getString(R.string.the_checklists),
                R.drawable.open_checklist_ic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChecklistSelectorFragment fragment = new ChecklistSelectorFragment();
                fragment.callback = holder;
                fragment.visit = ((VisitDetailsFragment) holder).visit;
                ((VisitDetailsFragment) holder).changePageFragment(fragment);
                ((VisitDetailsFragment) holder).setActionsHidden(true);
            }
        });

        TabActionItem otherNotes = new TabActionItem(activity.getString(R.string.otherNotes),
                R.drawable.add_notes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherViolationFragment fragment = new OtherViolationFragment();
                fragment.visit = visit;
                ((VisitDetailsFragment) holder).changePageFragment(fragment);
            }
        });
        TabActionItem financialViolations = new TabActionItem(activity.getString(R.string.the_financial_violations),
                R.drawable.add_notes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecks the permission when tapped and shows an alert instead of opening the
                // fine page if the permission is missing.
                boolean canCreateViolation = VisitUtils.canCreateViolationFine(activity.getDaoSession());

                if (!canCreateViolation) {
                    AppUtils.showAlert(activity, activity.getString(R.string.cannot_create_fine_violation));
                    return;
                }
                FinancialViolationFragment fragment = new FinancialViolationFragment();
                ((VisitDetailsFragment) holder).changePageFragment(fragment);
            }
        });
        TabActionItem generalAttachments = new TabActionItem(activity.getString(R.string.general_attachments),
                R.drawable.general_attach_ic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitAttachmentsFragment3 fragment = new VisitAttachmentsFragment3();
                fragment.visit = visit;
                ((VisitDetailsFragment) holder).changePageFragment(fragment);
            }
        });
        TabActionItem previousViolations = new TabActionItem(activity.getString(R.string.previousViolations),
                R.drawable.previous_notes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViolationsPagerFragment fragment = new ViolationsPagerFragment();
                fragment.visit = visit;
                ((VisitDetailsFragment) holder).changePageFragment(fragment);
            }
        });


        // The setting row with key 1029 decides whether the financial violations item is listed at
        // all.
        TB_SystemSettings gv_fines = activity.getDaoSession().getTB_SystemSettingsDao().load(1029l);
        boolean gvFines = true;
        if (gv_fines != null) {
            String optionValue = gv_fines.getOptionValue();
            // A missing row or a null value counts as enabled; any other text must equal "true"
            // exactly, so "TRUE" or "1" turns the item off.
            gvFines = optionValue != null ? optionValue.equals("true") : true;
        }


        boolean canCreateViolation = VisitUtils.canCreateViolationFine(activity.getDaoSession());

        // Without the fine permission, the item is still listed when the setting allows it, but it
        // is marked disabled.
        if (!canCreateViolation) {
            financialViolations.setDisabled(true);
        }
        // The same rule applies to the setting row with key 1030, which controls the general
        // attachments item.
        TB_SystemSettings gv_files = activity.getDaoSession().getTB_SystemSettingsDao().load(1030l);
        boolean gv_files_value = true;
        if (gv_files != null) {
            String optionValue = gv_files.getOptionValue();
            gv_files_value = optionValue != null ? optionValue.equals("true") : true;
        }
        if ("com.example.inspector.main".toLowerCase().contains("gazt")) {
            list.add(invoiceFailure);
        }
        // After any invoice failure item, the order is checklists, other notes, then attachments
        // and fines when their settings allow, then previous violations.
        list.add(viewExisting);
        list.add(otherNotes);
        if (gv_files_value) {
            list.add(generalAttachments);
        }
        if (gvFines)
            list.add(financialViolations);
        list.add(previousViolations);

        return list;
    }

    public VisitChecklistFragment() {
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.the_checklist);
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
     * Redraws the current items without rebuilding them, so disabled states and setting-driven
     * items stay as they were when the view was created.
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

        // Landscape shows one item per row; portrait uses a two-column grid.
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
        // Clearing first means the adapter holds only the freshly built items.
        adapter.items.clear();
        adapter.items.addAll(buildTabActions(activity, visitHost));
        recyclerView.setAdapter(adapter);
        return view;
    }
}
