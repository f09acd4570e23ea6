/*
 * Runs the home screen. It shows a visit-type list in toolbar_frame beside a map in map_frame, and
 * three view modes move a guideline and rewire the toolbar's constraints. loadVisits first
 * refreshes each list page, then queries the visits for the map according to
 * activity.visitListMode. The add button checks the permission rows, visit creation and a system
 * setting before it opens a VisitState screen. After a stage change, onStageChangedListener swaps
 * in a new list fragment and reloads.
 */
package app.ui.visit;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;
import app.helper.AppUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SystemSettings;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_UserPermission;
import tallabex.srca.generalinspection.dto.TB_UserPermissionDao;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitType;
import tallabex.srca.generalinspection.sfda.R;

public class HomeFragment extends BaseFragment {

    public TB_User currentUser;

    /**
     * Replaced on every stage change, so it always points at the list instance that is attached.
     */
    public VisitTypeTabsFragment listFragment;
    public MapFacilityFragment mapFragment;

    public View addButton, toolBar, toolbarFrame, toolbarLine;
    public TextView emptyMessageView;

    public ImageView expandListButton, expandMapButton;
    public Guideline verticalGuideline, toolbarGuideline;
    public ConstraintLayout rootLayout;
    /**
     * Stays null when no visit types exist, because it is assigned only in the branch that
     * attaches the child fragments.
     */
    public MainActivity.EmptyCallback onStageChangedListener;

    /**
     * 1 is split, 2 is map only and 3 is list only. The expand buttons toggle between a full mode
     * and split.
     */
    public int viewMode = 1;

    public HomeFragment() {
    }

    /**
     * Static, and it takes the fragment explicitly. It needs the views and mapFragment from
     * onCreateView to be set. A mode outside 1 to 3 updates only viewMode and the padding.
     */
    public static void setViewMode(HomeFragment homeFragment, int mode) {
        homeFragment.viewMode = mode;
        switch (mode) {
            case 1:
                // split
                homeFragment.expandListButton.setImageResource(R.drawable.list_expand);
                homeFragment.expandMapButton.setImageResource(R.drawable.map_ic1);
                TypedValue outValue = new TypedValue();
                // Reads a float-typed dimension resource, so the split percentage can differ by
                // resource qualifier.
                homeFragment.getResources().getValue(R.dimen.gl_verticalPercent_home, outValue, true);
                Log.d("FragmentHome", "viewMode percent: " + outValue.getFloat());
                homeFragment.verticalGuideline.setGuidelinePercent(outValue.getFloat());
                homeFragment.toolBar.setBackgroundResource(R.drawable.white_box_trailing8rad);
                homeFragment.mapFragment.setAdjustMapPadding(true);

                // Cloning the current constraints first means only the toolbar's connections set
                // below change, and every other view keeps its constraints.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(homeFragment.rootLayout);

                constraintSet.connect(homeFragment.toolBar.getId(), ConstraintSet.START,
                        ConstraintSet.PARENT_ID, ConstraintSet.START);

                // In portrait the toolbar ends at toolbarGuideline, and in landscape at
                // toolbarLine. Any other orientation value leaves the END connection as it was.
                if (homeFragment.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    constraintSet.connect(homeFragment.toolBar.getId(), ConstraintSet.END,
                            homeFragment.toolbarGuideline.getId(), ConstraintSet.END);
                }else if (homeFragment.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    constraintSet.connect(homeFragment.toolBar.getId(), ConstraintSet.END,
                            homeFragment.toolbarLine.getId(), ConstraintSet.END);
                }
                constraintSet.connect(homeFragment.toolBar.getId(), ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP);

                constraintSet.applyTo(homeFragment.rootLayout);
                break;
            case 2:// map only

                homeFragment.expandListButton.setImageResource(R.drawable.list_expand);
                homeFragment.expandMapButton.setImageResource(R.drawable.map_ic_active);
                // The map mode uses opposite percentages by orientation: 1.0 in portrait and 0 in
                // landscape. An undefined orientation leaves the guideline where it was.
                if (homeFragment.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    homeFragment.verticalGuideline.setGuidelinePercent(1.0f);
                }else if (homeFragment.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    homeFragment.verticalGuideline.setGuidelinePercent(0);
                }

                // Modes 2 and 3 share this toolbar placement; only split mode builds its own
                // constraints.
                homeFragment.applyToolbarConstraints();
                homeFragment.mapFragment.setAdjustMapPadding(false);
                homeFragment.toolBar.setBackgroundResource(R.drawable.white_box_trailing8rad_trans);
                break;
            case 3://  list

                homeFragment.expandListButton.setImageResource(R.drawable.list_expand_active);
                homeFragment.expandMapButton.setImageResource(R.drawable.map_ic1);
                if (homeFragment.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The list mode uses 0.08 in portrait and 1 in landscape.
                    homeFragment.verticalGuideline.setGuidelinePercent(0.08f);
                }else if (homeFragment.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    homeFragment.verticalGuideline.setGuidelinePercent(1);
                }

                homeFragment.applyToolbarConstraints();
                homeFragment.mapFragment.setAdjustMapPadding(false);
                homeFragment.toolBar.setBackgroundResource(R.drawable.white_box_trailing8rad);
                break;
        }
        // 8dp padding on the toolbar for every view mode
        int pad = AppUtils.dpToPx(8, homeFragment.activity);
        homeFragment.toolBar.setPadding(pad, pad, pad, pad);
    }

    /**
     * Pages that were never created show up as null entries and are skipped.
     */
    public void loadVisits() {
        VisitTypeTabsFragment visitTypesFragment = listFragment;
        for (int i = 0; i < visitTypesFragment.pageFragments.size(); i++) {
            VisitListFragment visitListFragment = visitTypesFragment.pageFragments.get(i);
            if (visitListFragment != null)
                visitListFragment.loadVisitGroups();
        }
        // If visitListMode is not 1, 2 or 3, the empty list stays and the map shows no visits.
        List<TB_Visit> visits = new ArrayList<>();
        if (activity.visitListMode == 1) {
            long inspectorId = currentUser.getId();
            visits = VisitQueries.getUnfinishedVisits(activity.getDaoSession(), inspectorId);
        }
        if (activity.visitListMode == 2) {
            long inspectorId = currentUser.getId();
            visits = VisitQueries.getPendingVisits(activity.getDaoSession(), inspectorId);
        }
        if (activity.visitListMode == 3) {
            long inspectorId = currentUser.getId();
            visits = VisitQueries.getVisitsForInspectorInStatuses(activity.getDaoSession(), inspectorId, -1);
        }
        mapFragment.showVisits(visits);
    }

    /**
     * Pins the toolbar's start to toolbarFrame and its end to the parent with an 8dp margin. Its
     * top connection is left as it was in the cloned set.
     */
    public final void applyToolbarConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);

        constraintSet.connect(toolBar.getId(), ConstraintSet.START,
                toolbarFrame.getId(), ConstraintSet.START);
        constraintSet.connect(toolBar.getId(), ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END, AppUtils.dpToPx(8, activity));

        constraintSet.applyTo(rootLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Tell the system that this fragment has action buttons to add to the toolbar
        setHasOptionsMenu(true);

        // loadVisits reads currentUser.getId() in modes 1 to 3, so this must run before it.
        currentUser = TB_User.getCurrent(activity.getDaoSession());

        addButton = root.findViewById(R.id.add_fab);
        emptyMessageView = (TextView) root.findViewById(R.id.emptyVisitTypes_msg);

        TextView btn_title = root.findViewById(R.id.txt_title);
        expandListButton = root.findViewById(R.id.btn_expandList);
        expandMapButton = root.findViewById(R.id.btn_expandMap);
        verticalGuideline = root.findViewById(R.id.gl_vertical);
        toolbarGuideline = root.findViewById(R.id.gl_for_toolbar);
        toolbarLine = root.findViewById(R.id.lineOfToolbar_gl);
        toolBar = root.findViewById(R.id.toolBar);
        toolbarFrame = root.findViewById(R.id.toolbar_frame);
        rootLayout = root.findViewById(R.id.constraintRoot);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first row of type Facility_CanCreate counts, and its flag decides. With
                // no such row, userCanCreateFacility stays false.
                QueryBuilder<TB_UserPermission> qb = activity.getDaoSession().getTB_UserPermissionDao().queryBuilder();
                qb.where(
                        TB_UserPermissionDao.Properties.Type.eq(TB_UserPermission.Facility_CanCreate)
                );
                List<TB_UserPermission> userCreateFacilityPermissionList = qb.list();
                boolean userCanCreateFacility = false;
                if (userCreateFacilityPermissionList.size() > 0) {
                    userCanCreateFacility = userCreateFacilityPermissionList.get(0).getFlag();
                }

                boolean userCanCreateVisit = VisitUtils.canCreateVisit(activity.getDaoSession());

                // Street auto-generation stays on unless the settings row 1039 exists with a
                // non-null value other than "true". Example: "false" turns it off, and so does
                // "TRUE", since equals is case-sensitive. A missing row or a null value leaves it
                // on.
                TB_SystemSettings systemSettings = activity.getDaoSession().getTB_SystemSettingsDao().load(1039L);
                boolean isAutoGenerateStreet = true;
                String autoStreetValue;
                if (systemSettings != null && (autoStreetValue = systemSettings.getOptionValue()) != null &&
                        !autoStreetValue.equals("true")) {
                    isAutoGenerateStreet = false;
                }


                // Either permission is enough to open the screen. Each permission and the street
                // flag travel in the VisitState fields isLoaded, isSaving and isReady, used as
                // they stand.
                if (userCanCreateFacility || userCanCreateVisit) {
                    VisitState visitState = new VisitState();
                    visitState.isLoaded = userCanCreateFacility;
                    visitState.isSaving = userCanCreateVisit;
                    visitState.isReady = isAutoGenerateStreet;
                    activity.showFragment(visitState, true);
                } else {
                    AppUtils.showAlert(activity, getString(R.string.sorryUDontHavePermission_toCreateFacilityOrVisit));
                }
            }
        });
        expandListButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pressing the list button while already in list mode returns to split; otherwise
                // it switches to list.
                if (viewMode == 3) {
                    setViewMode(HomeFragment.this, 1);
                } else {
                    setViewMode(HomeFragment.this, 3);
                }
            }
        });
        expandMapButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The map button works the same way: map mode goes back to split, and any other
                // mode goes to map.
                if (viewMode == 2) {
                    setViewMode(HomeFragment.this, 1);
                } else {
                    setViewMode(HomeFragment.this, 2);
                }
            }
        });

        // New child instances are created on each view creation; the replace calls below drop any
        // earlier ones in those frames.
        mapFragment = new MapFacilityFragment();
        listFragment = new VisitTypeTabsFragment();

        List<TB_VisitType> visitTypes = activity.getDaoSession().getTB_VisitTypeDao().loadAll();
        if (visitTypes.size() == 0) {
            emptyMessageView.setVisibility(View.VISIBLE);
        } else {
            emptyMessageView.setVisibility(View.GONE);
            // commitAllowingStateLoss lets the transaction go ahead even after state is saved,
            // rather than throwing. The commit is only scheduled, not run at once.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.toolbar_frame, listFragment)
                    .commitAllowingStateLoss();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.map_frame, mapFragment)
                    .commitAllowingStateLoss();
            // A stage change puts a new VisitTypeTabsFragment into toolbar_frame. listFragment
            // then refers to that instance, so loadVisits iterates the list that is shown.
            onStageChangedListener = new MainActivity.EmptyCallback() {
                @Override
                public void onCallback(int position) {
                    listFragment = new VisitTypeTabsFragment();
                    // commit() is used here, unlike the initial attach, so it throws if the
                    // fragment's state is already saved.
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.toolbar_frame, listFragment)
                            .commit();
                    loadVisits();
                }
            };
        }
        // Runs right after the transactions are scheduled, so the list pages may not exist yet.
        // The null check in loadVisits skips such pages.
        loadVisits();

        return root;
    }
}
