/*
 * Hosts one inspection visit on screen: a page area (fragment_frame), an action area
 * (actionFragment), a header with the facility name and an elapsed-time display. The action area
 * holds tab groups on phones and a pager on tablets. onCreateView binds the views and loads the
 * default page only on a fresh start. It then builds the action area from the visit status and
 * starts a one-second timer when the visit has a start time. Pages change through addPageFragment
 * (stacked) or changePageFragment (stack reset). The child manager's primary navigation fragment
 * marks the current page, and getCurrentPageFragment reads it back. checkVisitRequirements gates
 * finishing a visit, and onDestroyView stops the timer.
 */
package app.ui.visit;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.callback.Refreshable;
import app.callback.VisitHolder;
import app.dialog.InvoiceFailureFragment;
import app.helper.AppUtils;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_CheckList;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitInspector;
import tallabex.srca.generalinspection.model.ChecklistItem_Title;
import tallabex.srca.generalinspection.model.Checklist_withItems;
import tallabex.srca.generalinspection.model.TabActionItem;
import tallabex.srca.generalinspection.model.TabGroup;
import tallabex.srca.generalinspection.model.VisitDataSettings;
import tallabex.srca.generalinspection.sfda.R;

public class VisitDetailsFragment extends BaseFragment implements VisitHolder, Refreshable {
    /**
     * Both frames start INVISIBLE in onCreateView; showCompletedVisit makes them visible once the
     * visit reaches status 2 or 10.
     */
    public View pendingVisitFrame;
    public View endVisitFrame;

    /**
     * Must be set before onCreateView, which reads its start time without a null check.
     */
    public TB_Visit visit;

    public TextView timerText;
    public Guideline verticalGuideline;
    public View actionPartArrow;
    public View actionsPart;
    public TextView pageTitle;
    public TextView actionHeaderLabel;
    public TextView visitIntervalLabel;
    public ImageView endInspectionClockIcon;

    /**
     * Each timer tick posts timerRunnable while this is true; once false, the next tick cancels
     * its own TimerTask. startTimer sets it back to true.
     */
    public boolean timerRunning = true;
    /**
     * startTimer replaces this with a Handler bound to the calling thread, so ticks from the
     * Timer's background thread are posted back onto that thread.
     */
    public Handler handler = new Handler();
    public Timer timer = null;
    /**
     * Assigned an ElapsedTimeUpdater in onCreateView, before the first startTimer call there, and
     * posted once per second.
     */
    public Runnable timerRunnable;

    public TabActionItem selectedAction;

    /**
     * Consumes the back press by popping one stacked page and returning false; returns true only
     * when no page is stacked, so the host handles back. popBackStack is asynchronous, so the pop
     * runs after this returns.
     */
    @Override
    public boolean isBackAllowed() {
        Log.d("FragmentVisitDetails", "onBackPressed");
        Log.d("FragmentVisitDetails", "onBackPressed: " + this.getChildFragmentManager().getBackStackEntryCount());
        Log.d("FragmentVisitDetails", "onBackPressed " + this.getChildFragmentManager().getFragments().size());
        Log.d("FragmentVisitDetails", "match getCurrentFragmentPage INSTANCEOF FragmentChecklist2 ");
        if (this.getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return false;
        }
        return true;
    }

    /**
     * Uses add, not replace, so the previous page stays in the frame underneath and reappears when
     * isBackAllowed pops this entry.
     */
    public void addPageFragment(TitledFragment fragment) {
        Log.d("FragmentVisitDetails", "addPageFragment, .class :" + fragment.getClass());
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.add(R.id.fragment_frame, fragment);
        // put the transaction on the back stack under the fragment's class name
        String backStackName = fragment.getClass().toString();
        // The name is the page's class, so two pages of the same class share one back stack name.
        trans.addToBackStack(backStackName);
        // Marking the page primary is what lets getCurrentPageFragment report it later.
        trans.setPrimaryNavigationFragment(fragment);
        trans.commit();

        // commit() is asynchronous, so this count may not yet include the new entry.
        Log.d("FragmentVisitDetails", "addPageFragment size: " + getChildFragmentManager().getBackStackEntryCount());

        // The title comes straight from the new page because the transaction may not have run yet.
        pageTitle.setText(fragment.getTitle(activity));
    }

    /**
     * Returns true when the visit may be finished. Checklist items are checked first; if any fail,
     * their list is shown and the method returns false without the settings checks. Otherwise
     * every failing settings rule is gathered into one dialog.
     */
    public boolean checkVisitRequirements(boolean fromSaveButton) {
        // Only a master inspector is checked; with no current user, or no inspector record for
        // this visit, all checks run.
        if (activity.currentUser != null) {
            TB_VisitInspector visitInspector = VisitUtils.getVisitInspector(activity.getDaoSession(), visit.getId(), activity.currentUser.getId());
            if (visitInspector != null && !visitInspector.getIsMaster()) {
                // user is not master, skip the checks below
                return true;
            }
        }

        boolean result = true;
        // Gathers the leaf items of every checklist attached to the visit into one flat list.
        List<TB_CheckList> checkList = tallabex.srca.generalinspection.util.AppUtils.getCheckListsForVisit(activity.getDaoSession(), visit.getId());
        ArrayList<TB_CheckListItem> list = new ArrayList<>();
        for (TB_CheckList ch : checkList) {
            list.addAll(tallabex.srca.generalinspection.util.AppUtils.getSortedLeafItems(activity.getDaoSession(), ch.getId()));
        }

        ArrayList<TB_CheckListItem> itemsNotSelected = new ArrayList<>();
        ArrayList<TB_CheckListItem> itemsNotFilled = new ArrayList<>();
        for (TB_CheckListItem item : list) {
            // Loads the item's answer for this visit before the visibility and selected-option
            // checks read it.
            item.loadHelper_AnswerItem(activity.getDaoSession(), visit);
            if(!tallabex.srca.generalinspection.util.AppUtils.shouldShowItem(activity.getDaoSession(), visit, item)) {
                // ignore non shown item (due to settings)
                continue;
            }
            // Each shown item lands in at most one list: required and unanswered goes to
            // itemsNotSelected, answered items may go to itemsNotFilled, and optional unanswered
            // items pass.
            if (item.isRequired() && item.getVisitSelectedOption() == null) {
                itemsNotSelected.add(item);
            } else if (item.getVisitSelectedOption() != null) {
                // Attachments are the system files keyed by the selected option's unique id.
                boolean hasNoAttachments = tallabex.srca.generalinspection.util.AppUtils.getSystemFilesByUniqueId(activity.getDaoSession(), item.getVisitSelectedOption().getUniqueId()).size() == 0;
                if (item.isAttachRequired() && hasNoAttachments) {
                    itemsNotFilled.add(item);
                } else if (item.getIsViolateAttachRequired()
                        && item.getVisitSelectedOption().getOptionId() == item.getViolationOptionId() && hasNoAttachments) {
                    itemsNotFilled.add(item);
                } else {
                    boolean entryIsEmpty = item.getVisitSelectedOption().getUserEntry() == null
                            || item.getVisitSelectedOption().getUserEntry().isEmpty();
                    // The entry check runs only when neither attachment rule matched; a null or
                    // empty entry fails for data types that require a value.
                    if (item.getDataTypeEnum().isMustHaveUserEntryValue() && entryIsEmpty) {
                        itemsNotFilled.add(item);
                    }
                }
            }
        }

        if (itemsNotSelected.size() != 0 || itemsNotFilled.size() != 0 ) {
            result = false;

            // Unanswered items go first, so within each checklist group they precede items missing
            // attachments or entries.
            ArrayList<TB_CheckListItem> needActionItems = new ArrayList<>();
            needActionItems.addAll(itemsNotSelected);
            needActionItems.addAll(itemsNotFilled);

            ArrayList<Checklist_withItems> groupItems = new ArrayList<>();
            // Groups items by checklist id in first-seen order; items from checklists A, B, A give
            // groups [A: a1, a3] and [B: b1]. continue m moves to the next item once it joins an
            // existing group.
            m:
            for (TB_CheckListItem item : needActionItems) {
                for (Checklist_withItems checklistItem : groupItems) {
                    if (checklistItem.getChecklistId() == item.getCheckListId().intValue()) {
                        checklistItem.getChecklist_items().add(item);
                        continue m;
                    }
                }
                Checklist_withItems filteredItem = new Checklist_withItems(item.getCheckListId());
                filteredItem.getChecklist_items().add(item);
                groupItems.add(filteredItem);
            }

            ChecklistItemsNeedActionFragment fragment = new ChecklistItemsNeedActionFragment();
            DaoSession daoSession = activity.getDaoSession();
            fragment.fromSaveButton = fromSaveButton;
            // Builds a flat display list: for each group, a title row holding the checklist name,
            // then that checklist's items.
            fragment.items = new ArrayList<>();
            for (Checklist_withItems checklistItem : groupItems) {
                TB_CheckList parentCheckList = daoSession.getTB_CheckListDao().load((long) checklistItem.getChecklistId());
                ChecklistItem_Title title = new ChecklistItem_Title(parentCheckList.getTheName());
                fragment.items.add(title);
                fragment.items.addAll(checklistItem.getChecklist_items());
            }
            // If the needs-action page is already current, it is swapped through
            // changePageFragment, which also clears the page back stack; this avoids stacking a
            // second copy.
            if (!(getCurrentPageFragment() instanceof ChecklistItemsNeedActionFragment)) {
                addPageFragment(fragment);
            } else {
                changePageFragment(fragment);
            }
        } else {
            result = true;
        }

        if (!result) {
            return false;
        }

        // Settings phase: every failing rule adds one "- " bulleted line, so the user sees all
        // problems in one dialog.
        VisitDataSettings visitDataSettings = tallabex.srca.generalinspection.util.AppUtils.getVisitDataSettings(activity.getDaoSession());
        StringBuilder errors = new StringBuilder();
        // The checklist rule applies whether or not the call came from the save button.
        if (visitDataSettings.isCheckListReq() && tallabex.srca.generalinspection.util.AppUtils.getCheckListsForVisit(activity.getDaoSession(), visit.getId()).size() == 0) {
            errors.append("- ");
            errors.append(activity.getString(R.string.must_select_one_checklist_at_least));
            errors.append("\n");
        }

        // The signature rules run only from the save button; this one counts signatures of person
        // type 140.
        if (fromSaveButton && visitDataSettings.isComissionSignReq() && VisitQueries.countSignaturesByPersonType(activity.getDaoSession(), visit.getId(),
                140) == 0) {
            errors.append("- ");
            errors.append(activity.getString(R.string.must_make_signature_in_one_inspector_at_least));
            errors.append("\n");
        }

        // Computed once and reused by the facility-signature rule (person type 141) and the
        // facility-notes rule.
        boolean hasViolation = VisitQueries.hasViolations(activity.getDaoSession(), visit);
        if (fromSaveButton && visitDataSettings.isFacilitySignReq() && hasViolation &&
                VisitQueries.countSignaturesByPersonType(activity.getDaoSession(), visit.getId(),
                        141) == 0) {
            errors.append("- ");
            errors.append(activity.getString(R.string.must_make_signature_in_one_facility_sigatures_at_least));
            errors.append("\n");
        }

        // The notes rule applies to any call, but only when the visit has violations.
        if (visitDataSettings.isFacilityNotesReq() && hasViolation && TextUtils.isEmpty(visit.getFacilityNotes())) {
            errors.append("- ");
            errors.append(activity.getString(R.string.must_enter_facility_notes_in_report_page));
            errors.append("\n");
        }

        if (errors.length() > 0) {
            AppUtils.showMessageDialog(activity, activity.getString(R.string.cant_finish_visit), errors.toString());
            return false;
        }

        return true;
    }

    /**
     * Calls getChildFragmentManager().popBackStackImmediate() until getChildFragmentManager().getBackStackEntryCount() is zero, then swaps in the new page. The result is a single
     * page, and back presses no longer reach older pages.
     */
    public void changePageFragment(TitledFragment fragment) {
        while (getChildFragmentManager().getBackStackEntryCount() > 0) {
            // The immediate variant pops synchronously, so the count drops on each pass and the
            // loop ends; the asynchronous pop would leave the count unchanged.
            getChildFragmentManager().popBackStackImmediate();
        }

        Log.d("FragmentVisitDetails", "changePageFragment, .class :" + fragment.getClass());
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        // Replace removes whatever page the frame holds, and the transaction is not added to the
        // back stack, so this page becomes the bottom of the stack.
        trans.replace(R.id.fragment_frame, fragment);
        trans.setPrimaryNavigationFragment(fragment);
        trans.commit();

        pageTitle.setText(fragment.getTitle(activity));
    }

    /**
     * The flag only chooses between add, which lays the new fragment over the current action
     * fragment, and replace; neither path adds the transaction to the back stack.
     */
    public void showActionFragment(BaseFragment fragment, boolean addBackStack) {
        Log.d("FragmentVisitDetails", "changePageFragment, .class :" + fragment.getClass());

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        if (addBackStack)
            trans.add(R.id.actionFragment, fragment);
        else
            trans.replace(R.id.actionFragment, fragment);

        trans.commit();
    }

    public void showCompletedVisit(boolean loadDefaultPage) {
        // Only statuses 2 and 10 change the pending frame; any other status leaves its visibility
        // as it was.
        if (visit.getVisitStatusId() == 2) {
            pendingVisitFrame.setVisibility(View.VISIBLE);
        } else if (visit.getVisitStatusId() == 10) {
            pendingVisitFrame.setVisibility(View.INVISIBLE);
        }
        endVisitFrame.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.VISIBLE);
        visitIntervalLabel.setVisibility(View.VISIBLE);
        endInspectionClockIcon.setVisibility(View.VISIBLE);

        MainActivity activity = this.activity;

        BaseFragment fragment;

        // Phones get tab groups. The checklist group appears only at stage 0, and the forms group
        // needs stage 0 plus at least one form action. Tablets get ActionPagerFragment bound to
        // this fragment and the visit.
        if (!activity.getResources().getBoolean(R.bool.isTablet)) {
            ArrayList<TabGroup> tabGroups = new ArrayList<>();
            ArrayList<TabActionItem> actions1 = VisitBasicDataFragment.buildTabs(activity, this);
            ArrayList<TabActionItem> actions2 = VisitChecklistFragment.buildTabActions(activity, this);
            ArrayList<TabActionItem> actions3 = VisitFormsFragment.buildTabActions(activity, this);
            ArrayList<TabActionItem> actions4 = VisitActionsFragment3.buildActionItems(activity, this);

            TB_Visit visit = this.visit;
            tabGroups.add(new TabGroup(activity.getString(R.string.general_information), actions1));
            boolean requireStage0Completed = visit.getCurrentStage() == 0;
            if (requireStage0Completed)
                tabGroups.add(new TabGroup(activity.getString(R.string.the_checklists_and_attachment), actions2));
            if (actions3.size() > 0 && requireStage0Completed)
                tabGroups.add(new TabGroup(activity.getString(R.string.the_forms), actions3));
            tabGroups.add(new TabGroup(activity.getString(R.string.the_reports_and_signatures), actions4));

            TabGroupFragment fragment2 = new TabGroupFragment();
            fragment2.visitListener = this;
            fragment2.tabGroups = tabGroups;
            fragment = fragment2;
        } else {
            ActionPagerFragment fragment2 = new ActionPagerFragment();
            fragment2.visitContext = this;
            fragment2.visit = visit;

            fragment = fragment2;
        }

        showActionFragment(fragment, false);

        if (loadDefaultPage)
            loadDefaultPage();
        // Shows the 8 characters after the last "T" of the start time; a value ending in
        // "T09:15:30Z" gives "09:15:30". Without a "T", lastIndexOf returns -1 and the first 8
        // characters are used. Shorter or null values throw and are only logged.
        try {
            timerText.setText(visit.getStartTime().substring(visit.getStartTime().lastIndexOf("T") + 1)
                    .substring(0, 8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called regardless of the text result; startTimer checks the start time itself.
        startTimer();
    }

    /**
     * Returns null when no primary navigation fragment is set or it is not a TitledFragment.
     */
    public TitledFragment getCurrentPageFragment() {
        if (getChildFragmentManager().getPrimaryNavigationFragment() instanceof TitledFragment) {
            return (TitledFragment) getChildFragmentManager().getPrimaryNavigationFragment();
        }

        return null;
    }

    public void setupActionTabs() {
        // Statuses 2 and 10 hand off to showCompletedVisit, which builds its own action area and
        // does not reload the default page.
        if (visit.getVisitStatusId() == 2
                || visit.getVisitStatusId() == 10) {
            showCompletedVisit(false);
            return;
        }

        BaseFragment fragment;
        MainActivity activity = this.activity;
        if (!activity.getResources().getBoolean(R.bool.isTablet)) {
            ArrayList<TabGroup> tabGroups = new ArrayList<>();

            TB_Visit visit = this.visit;
            ArrayList<TabActionItem> generals = VisitBasicDataFragment.buildTabs(activity, this);
            ArrayList<TabActionItem> thevisit = new ArrayList<>();
            // Phone path: a visit at status 0 or 1 scheduled later than now gets postpone and
            // reject. Once the schedule time has passed, status 0 gets accept and reject, and
            // status 1 gets start, cancel, postpone and unable. Any other status leaves the visit
            // group empty.
            if (visit.getVisitStatusId() == 0
                    || visit.getVisitStatusId() == 1) {
                if (visit.getScheduleDate_timeStamp() > VisitUtils.getCurrentTimeMillis()) {
                    thevisit = new ArrayList<>();
                    // Availability settings disable items rather than remove them, so the actions
                    // still appear, just inactive.
                    boolean isRejectEnabled = VisitUtils.canRejectVisit(activity.getDaoSession());
                    boolean isPostponeEnabled = VisitUtils.canPostponeVisit(activity.getDaoSession());
                    TabActionItem postponItem = new TabActionItem(activity.getString(R.string.postpone_visit), new OpenVisitClickListener(activity, this));
                    postponItem.setDisabled(!isPostponeEnabled);
                    TabActionItem rejectItem = new TabActionItem(activity.getString(R.string.reject), new RejectClickListener(activity, this));
                    rejectItem.setDisabled(!isRejectEnabled);
                    thevisit.add(postponItem);
                    thevisit.add(rejectItem);
                } else if (visit.getVisitStatusId() == 0) {
                    thevisit = new ArrayList<>();
                    TabActionItem item1 = new TabActionItem(activity.getString(R.string.accept), new StartInspectionClickListener(activity, this));
                    TabActionItem item2 = new TabActionItem(activity.getString(R.string.reject), new ActivityClickListener(activity, this));
                    boolean isRejectEnabled = VisitUtils.canRejectVisit(activity.getDaoSession());
                    item2.setDisabled(!isRejectEnabled);
                    thevisit.add(item1);
                    thevisit.add(item2);
                } else if (visit.getVisitStatusId() == 1) {
                    thevisit = new ArrayList<>();
                    TabActionItem item1 = new TabActionItem(activity.getString(R.string.StartInspection), new OpenVisitPrimaryListener(activity, this));
                    TabActionItem item2 = new TabActionItem(activity.getString(R.string.cancel_visit), new OpenVisitSecondaryListener(activity, this));
                    TabActionItem item3 = new TabActionItem(activity.getString(R.string.postpone_visit), new OpenVisitTertiaryListener(activity, this));
                    TabActionItem item4 = new TabActionItem(activity.getString(R.string.unabled_visits), new ActivityLaunchClickListener(activity, this));
                    boolean isPostponeEnabled = VisitUtils.canPostponeVisit(activity.getDaoSession());
                    boolean isCancelEnabled = VisitUtils.canCancelVisit(activity.getDaoSession());
                    item2.setDisabled(!isCancelEnabled);
                    item3.setDisabled(!isPostponeEnabled);
                    thevisit.add(item1);
                    thevisit.add(item2);
                    thevisit.add(item3);
                    thevisit.add(item4);
                } else {
                    thevisit = new ArrayList<>();
                }
            }
            tabGroups.add(new TabGroup(activity.getString(R.string.general_information), generals));
            // The visit group is added even when it has no actions.
            tabGroups.add(new TabGroup(activity.getString(R.string.the_visit), thevisit));

            TabGroupFragment fragment2 = new TabGroupFragment();
            fragment2.visitListener = this;
            fragment2.tabGroups = tabGroups;
            fragment = fragment2;
        } else {
            // Tablets get ActionPagerFragment2 with this fragment as presenter.
            ActionPagerFragment2 fragment2 = new ActionPagerFragment2();
            fragment2.presenter = this;

            fragment = fragment2;
        }

        showActionFragment(fragment, false);
    }

    /**
     * Tablets open the visit map and phones open the attachments page; both go through
     * changePageFragment, which clears the page back stack.
     */
    public void loadDefaultPage() {
        if (AppUtils.isTablet(activity)) {
            if ("tallabex.srca.generalinspection.sfda".toLowerCase().contains("gazt")
                    && (visit.getVisitStatusId() == 0
                    || visit.getVisitStatusId() == 1)) {
                InvoiceFailureFragment invoiceFailureFragment = new InvoiceFailureFragment();
                invoiceFailureFragment.visitHolder = this;
                invoiceFailureFragment.visit = visit;
                invoiceFailureFragment.setCancelable(false);
                invoiceFailureFragment.showFragment(activity.getSupportFragmentManager());
            }

            showVisitMap();
        } else {
            VisitAttachmentsFragment2 attachmentsFragment = new VisitAttachmentsFragment2();
            attachmentsFragment.visit = this.visit;
            changePageFragment(attachmentsFragment);
        }
    }

    public void showVisitMap() {
        MapFacilityFragment mapFacilityFragment = new MapFacilityFragment();
        ArrayList<TB_Visit> visits = new ArrayList<>();
        visits.add(visit);
        // The list holds only this visit, with multipleVisits off. The facility coordinates go
        // into the arguments under "zoom_lat" and "zoom_lnt".
        mapFacilityFragment.multipleVisits = false;
        mapFacilityFragment.showVisits(visits);
        Bundle bundle = new Bundle();
        bundle.putDouble("zoom_lat", visit.getFacility().getLatitude());
        bundle.putDouble("zoom_lnt", visit.getFacility().getLongitude());
        mapFacilityFragment.setArguments(bundle);

        changePageFragment(mapFacilityFragment);
    }

    /**
     * Starts ticking only when the start time parses to a positive value. Any previous Timer is
     * cancelled first, so the calls from onCreateView and showCompletedVisit leave one timer
     * running.
     */
    public final void startTimer() {
        timerRunning = true;
        long visitStartTime = VisitUtils.parseDateTime(visit.getStartTime());
        try {
            if (visit != null && visitStartTime > 0) {
                if (timer != null)
                    timer.cancel();
                // A fresh Handler binds to the calling thread's looper; the Timer runs on its own
                // thread, so posting through the handler moves each update there.
                handler = new Handler();
                timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (timerRunning)
                            handler.post(timerRunnable);
                        else
                            try {
                                // Cancels only this TimerTask; the Timer itself stays until
                                // cancelled elsewhere.
                                cancel();
                            } catch( Exception e ) {
                                e.printStackTrace();
                            }
                    }
                };
                // No initial delay and a 1000 ms period, so the first update happens immediately.
                timer.schedule(timerTask, 0, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tablets only. Hiding sets the actions to GONE and the guideline to 0 so the page fills the
     * width; showing restores the percent stored in the gl_verticalPercent_visitPage dimen.
     */
    public void setActionsHidden(boolean hidden) {
        if (!AppUtils.isTablet(activity))
            return;

        int visibility = hidden ? View.GONE : View.VISIBLE;
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.gl_verticalPercent_visitPage, typedValue, true);
        float verticalPercent = visibility == View.VISIBLE ? typedValue.getFloat() : 0.0f;

        actionsPart.setVisibility(visibility);
        verticalGuideline.setGuidelinePercent(verticalPercent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tags crash reports with the visit's id and unique id.
        if( visit != null )
            FirebaseCrashlytics.getInstance().setCustomKey("visitID", visit.getId() + ", " + visit.getUniqueId());

        // Clears the DAO session's cached entities so later loads read current rows from the
        // database.
        activity.getDaoSession().clear();
        View view = inflater.inflate(R.layout.fragment_visit_detail, container, false);

        setHasOptionsMenu(true);
        view.findViewById(R.id.fragment_frame);
        pendingVisitFrame = view.findViewById(R.id.pendingVisitFrame);
        endVisitFrame = view.findViewById(R.id.endVisitFrame);
        timerText = view.findViewById(R.id.txt_timer);
        verticalGuideline = view.findViewById(R.id.gl_vertical);
        actionPartArrow = view.findViewById(R.id.actionPart_arrow);
        actionsPart = view.findViewById(R.id.actionsPart);
        pageTitle = view.findViewById(R.id.title);
        actionHeaderLabel = view.findViewById(R.id.actionHeader_label);
        visitIntervalLabel = view.findViewById(R.id.visit_interval_label);
        endInspectionClockIcon = view.findViewById(R.id.endInspection_clock_ic);

        // Completed-visit widgets start hidden; showCompletedVisit reveals them.
        pendingVisitFrame.setVisibility(View.INVISIBLE);
        endVisitFrame.setVisibility(View.INVISIBLE);
        timerText.setVisibility(View.INVISIBLE);
        visitIntervalLabel.setVisibility(View.INVISIBLE);
        endInspectionClockIcon.setVisibility(View.INVISIBLE);

        // Any failure reading the facility name is only logged and leaves the header label
        // unchanged.
        try {
            actionHeaderLabel.setText(visit.getFacility().getDisplayName(activity.getDaoSession()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On recreation the child fragment manager restores the previous page, so the default page
        // is loaded only on a fresh start.
        if (savedInstanceState == null)
            loadDefaultPage();
        // The action area is rebuilt on every view creation and replaces whatever action fragment
        // is present.
        setupActionTabs();

        actionPartArrow.setOnClickListener(new VisibilityToggleListener(this));
        endVisitFrame.setOnClickListener(new VisitInfoClickListener(this));
        pendingVisitFrame.setOnClickListener(new VisitDialogClickListener(this));
        // The arrow is hidden on phones because setActionsHidden does nothing there.
        if (!AppUtils.isTablet(activity)) {
            actionPartArrow.setVisibility(View.GONE);
        }

        timerRunnable = new ElapsedTimeUpdater(this);
        long visitStartTime = VisitUtils.parseDateTime(visit.getStartTime());
        if (visitStartTime > 0) {

            try {
                // Same HH:mm:ss extraction as in showCompletedVisit; if it throws, the text is
                // cleared and startTimer is skipped because it comes after the substring call.
                timerText.setText(visit.getStartTime().substring(visit.getStartTime().lastIndexOf("T") + 1)
                        .substring(0, 8));
                startTimer();
            } catch (Exception e) {
                timerText.setText("");
                e.printStackTrace();
            }
        } else {
            timerText.setText("");
        }

        // After recreation the restored primary page supplies the title, since loadDefaultPage did
        // not run.
        TitledFragment page = getCurrentPageFragment();
        if (page != null) {
            pageTitle.setText(page.getTitle(activity));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops further ticks once the view is gone; nulling the field means a later startTimer
        // has no stale timer to cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void refresh() {
        try {
            // Forwards the refresh only to direct child fragments that implement Refreshable;
            // deeper fragments are reached only if those children forward it. Failures are logged
            // and stop the loop.
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f instanceof Refreshable)
                    ((Refreshable) f).refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
