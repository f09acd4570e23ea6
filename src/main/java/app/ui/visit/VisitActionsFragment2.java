/*
 * Holds a visit detail page's action panel and the static rules behind each action. The static
 * helpers take the activity and a VisitHolder that must be a VisitDetailsFragment. They check
 * master-inspector status and permissions through VisitUtils, and on failure they show an alert
 * and stop. Otherwise they request a location fix, open a confirm dialog, or swap the detail page
 * to the matching reject, postpone, cancel or unable fragment. The instance side inflates the
 * panel, wires listeners onto each frame and button, dims controls the user lacks permission for,
 * and shows the new or accepted action group according to visit status. The three set…FrameState
 * methods switch a frame between its plain and highlighted look.
 */
package app.ui.visit;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.callback.SimpleCallback;
import app.callback.VisitHolder;
import app.helper.AppUtils;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitInspector;
import tallabex.srca.generalinspection.sfda.R;

public class VisitActionsFragment2 extends BaseFragment {

    public VisitHolder visitItem;
    /**
     * This must be set before onCreateView, because updateActionVisibility reads its status there.
     */
    public TB_Visit visit;

    public Button acceptButton, rejectButton;
    public View newVisitActions, acceptedVisitActions;

    public final static int DEFAULT_STATE = 0;
    public ConstraintLayout startVisitFrame;
    public ConstraintLayout postponeVisitFrame;
    public ConstraintLayout cancelVisitFrame;
    public ConstraintLayout unableVisitFrame;

    /**
     * Only the master inspector may start a visit, and only with no visit in progress. The
     * in-progress count is fetched first but tested only after the master check, so a non-master
     * always gets the master alert. A master with a count of 1 gets the one-at-a-time alert; with
     * 0, the activity requests a location and hands it to StartInspectionLocationCallback. With no
     * inspector record, nothing happens.
     */
    public static void startVisit(MainActivity activity, VisitHolder callback) {
        long currentUserId = TB_User.getCurrent(activity.getDaoSession()).getId();
        long inProgressCount = VisitQueries.countInProgressVisits(activity.getDaoSession(), currentUserId);
        TB_Visit visit2 = ((VisitDetailsFragment) callback).visit;
        TB_VisitInspector visitInspector = VisitUtils.getVisitInspector(activity.getDaoSession(), visit2.getId(), currentUserId);

        if (visitInspector != null) {
            if (!visitInspector.getIsMaster()) {
                AppUtils.showAlert(activity, activity.getString(R.string.master_inspector_only_can_start_visit));
                return;
            } else if (inProgressCount > 0) {
                AppUtils.showAlert(activity, activity.getString(R.string.cannotStartMoreThanVisitAtSameTime));
                return;
            }
            activity.requestLocation(new StartInspectionLocationCallback(activity, callback));
        }
    }

    /**
     * Only the master inspector may accept; a master is asked to confirm, and
     * VisitStartConfirmListener receives both the holder and the caller's callback. Unlike
     * startVisit, this takes the user id from activity.currentUser and has no in-progress check.
     */
    public static void acceptVisit(MainActivity activity, VisitHolder visitHolder, SimpleCallback callback) {
        TB_Visit visit2 = ((VisitDetailsFragment) visitHolder).visit;
        TB_VisitInspector visitInspector = VisitUtils.getVisitInspector(activity.getDaoSession(), visit2.getId(), activity.currentUser.getId());
        if (visitInspector != null) {
            if (!visitInspector.getIsMaster()) {
                AppUtils.showAlert(activity, activity.getString(R.string.master_inspector_only_can_accept_visit));
                return;
            }
            AppUtils.showConfirmDialog(activity, activity.getString(R.string.alert_wantAcceptVisit), new VisitStartConfirmListener(activity, visitHolder, callback));
        }
    }

    /**
     * The master check runs before the permission check, so a non-master without reject permission
     * sees the master alert. When both pass, the detail page switches to a new RejectVisitFragment
     * carrying this visit, unless one is already the current page, so repeated taps do not replace
     * it.
     */
    public static void rejectVisit(MainActivity activity, VisitHolder visitHolder) {
        DaoSession daoSession = activity.getDaoSession();
        TB_Visit visit2 = ((VisitDetailsFragment) visitHolder).visit;
        TB_VisitInspector visitInspector = VisitUtils.getVisitInspector(daoSession, visit2.getId(), activity.currentUser.getId());
        if (visitInspector != null) {
            if (!visitInspector.getIsMaster()) {
                AppUtils.showAlert(activity, activity.getString(R.string.master_inspector_only_can_reject_visit));
                return;
            } else if (!VisitUtils.canRejectVisit(activity.getDaoSession())) {
                AppUtils.showAlert(activity, activity.getString(R.string.sorryUDontHavePermission_toRejectVisit));
                return;
            }
            Fragment pageFragment = ((VisitDetailsFragment) visitHolder).getCurrentPageFragment();
            if (!(pageFragment instanceof RejectVisitFragment)) {
                RejectVisitFragment rejectVisitFragment = new RejectVisitFragment();
                rejectVisitFragment.visit = ((VisitDetailsFragment) visitHolder).visit;
                ((VisitDetailsFragment) visitHolder).changePageFragment(rejectVisitFragment);
            }
        }
    }

    /**
     * Needs only the postpone permission, not master status. Returns true only when a new
     * PostponeVisitFragment was swapped in, and false when the permission is missing or one is
     * already showing.
     */
    public static boolean postponeVisit(MainActivity activity, VisitHolder visitHolder) {
        boolean fragChange = false;
        if (!VisitUtils.canPostponeVisit(activity.getDaoSession())) {
            AppUtils.showAlert(activity, activity.getString(R.string.sorryUDontHavePermission_toPostponeVisit));
            return fragChange;
        }
        Fragment pageFragment = ((VisitDetailsFragment) visitHolder).getCurrentPageFragment();
        if (!(pageFragment instanceof PostponeVisitFragment)) {
            PostponeVisitFragment postponeVisitFragment = new PostponeVisitFragment();
            postponeVisitFragment.visit = ((VisitDetailsFragment) visitHolder).visit;
            ((VisitDetailsFragment) visitHolder).changePageFragment(postponeVisitFragment);
            fragChange = true;
        }
        return fragChange;
    }

    /**
     * Returns the postpone, cancel and unable frames to their plain look; the start frame is left
     * as it is.
     */
    public static void resetActionFrames(VisitActionsFragment2 instance) {
        instance.setPostponeFrameState(false);
        instance.setCancelFrameState(false);
        instance.setUnableFrameState(false);
    }

    /**
     * Follows the same pattern as postponeVisit but with the cancel permission; it returns true
     * only when a new CancelVisitFragment replaced the page.
     */
    public static boolean cancelVisit(MainActivity activity, VisitHolder visitHolder) {
        boolean fragChange = false;
        if (!VisitUtils.canCancelVisit(activity.getDaoSession())) {
            AppUtils.showAlert(activity, activity.getString(R.string.sorryUDontHavePermission_toCancelVisit));
            return fragChange;
        }
        Fragment pageFragment = ((VisitDetailsFragment) visitHolder).getCurrentPageFragment();
        if (!(pageFragment instanceof CancelVisitFragment)) {
            CancelVisitFragment cancelVisitFragment = new CancelVisitFragment();
            cancelVisitFragment.visit = ((VisitDetailsFragment) visitHolder).visit;
            ((VisitDetailsFragment) visitHolder).changePageFragment(cancelVisitFragment);
            fragChange = true;
        }
        return fragChange;
    }

    /**
     * Has no permission or master check. It only avoids replacing an UnableVisitFragment that is
     * already showing, and returns true when it swaps one in.
     */
    public static boolean markVisitUnable(MainActivity activity, VisitHolder visitHolder) {
        boolean fragChange = false;
        Fragment pageFragment = ((VisitDetailsFragment) visitHolder).getCurrentPageFragment();
        if (!(pageFragment instanceof UnableVisitFragment)) {
            UnableVisitFragment unableVisitFragment = new UnableVisitFragment();
            unableVisitFragment.visit = ((VisitDetailsFragment) visitHolder).visit;
            ((VisitDetailsFragment) visitHolder).changePageFragment(unableVisitFragment);
            fragChange = true;
        }
        return fragChange;
    }

    /**
     * Gives the straight-line distance in meters, computed by Location.distanceTo, from the
     * activity's stored latitude and longitude to the visit's facility. It uses whatever
     * coordinates the activity last stored; no new fix is requested here.
     */
    public static float distanceToFacility(MainActivity activity, TB_Visit visit) {
        Location currentPosition = new Location("");
        currentPosition.setLatitude(activity.latitude);
        currentPosition.setLongitude(activity.longitude);
        Location facilityPosition = new Location("");
        facilityPosition.setLatitude(visit.getFacility().getLatitude());
        facilityPosition.setLongitude(visit.getFacility().getLongitude());
        float distance = currentPosition.distanceTo(facilityPosition);
        return distance;
    }

    /**
     * Finds the frame's icon and label by scanning its children; if several match, the last
     * ImageView and the last TextView win. Nothing changes if the frame is null, as before
     * onCreateView, or if it lacks either child. Active tints the icon opaque white, whitens the
     * label and uses the active red background; inactive clears the tint and restores the cancel
     * text color and plain background.
     */
    public final void setCancelFrameState(boolean active) {
        if (cancelVisitFrame == null) return;
        ImageView icon = null;
        TextView text = null;
        for (int j = 0; j < cancelVisitFrame.getChildCount(); j++) {
            if (cancelVisitFrame.getChildAt(j) instanceof ImageView)
                icon = (ImageView) cancelVisitFrame.getChildAt(j);
            if (cancelVisitFrame.getChildAt(j) instanceof TextView)
                text = (TextView) cancelVisitFrame.getChildAt(j);
        }
        if (icon == null || text == null) return;
        if (active) {
            icon.setColorFilter(Color.argb(255, 255, 255, 255));
            text.setTextColor(getResources().getColor(R.color.white, null));
            cancelVisitFrame.setBackgroundResource(R.drawable.red_box_square_active);
        } else {
            icon.setColorFilter(null);
            text.setTextColor(getResources().getColor(R.color.cancelVisit_textColor, null));
            cancelVisitFrame.setBackgroundResource(R.drawable.red_box_square);
        }
    }

    /**
     * Uses the same child scan and switch as setCancelFrameState, with the orange backgrounds and
     * the postpone text color.
     */
    public final void setPostponeFrameState(boolean active) {
        if (postponeVisitFrame == null) return;
        ImageView icon = null;
        TextView text = null;
        for (int j = 0; j < postponeVisitFrame.getChildCount(); j++) {
            if (postponeVisitFrame.getChildAt(j) instanceof ImageView)
                icon = (ImageView) postponeVisitFrame.getChildAt(j);
            if (postponeVisitFrame.getChildAt(j) instanceof TextView)
                text = (TextView) postponeVisitFrame.getChildAt(j);
        }
        if (icon == null || text == null) return;
        if (active) {
            icon.setColorFilter(Color.argb(255, 255, 255, 255));
            text.setTextColor(getResources().getColor(R.color.white, null));
            postponeVisitFrame.setBackgroundResource(R.drawable.orange_box_square_active);
        } else {
            icon.setColorFilter(null);
            text.setTextColor(getResources().getColor(R.color.postponeVisit_textColor, null));
            postponeVisitFrame.setBackgroundResource(R.drawable.orange_box_square);
        }
    }

    /**
     * Repeats that pattern with the yellow backgrounds and the unable text color.
     */
    public final void setUnableFrameState(boolean active) {
        if (unableVisitFrame == null) return;
        ImageView icon = null;
        TextView text = null;
        for (int j = 0; j < unableVisitFrame.getChildCount(); j++) {
            if (unableVisitFrame.getChildAt(j) instanceof ImageView)
                icon = (ImageView) unableVisitFrame.getChildAt(j);
            if (unableVisitFrame.getChildAt(j) instanceof TextView)
                text = (TextView) unableVisitFrame.getChildAt(j);
        }
        if (icon == null || text == null) return;
        if (active) {
            icon.setColorFilter(Color.argb(255, 255, 255, 255));
            text.setTextColor(getResources().getColor(R.color.white, null));
            unableVisitFrame.setBackgroundResource(R.drawable.yellow_box_square_active);
        } else {
            icon.setColorFilter(null);
            text.setTextColor(getResources().getColor(R.color.unableVisit_textColor, null));
            unableVisitFrame.setBackgroundResource(R.drawable.yellow_box_square);
        }
    }

    /**
     * Status 0 shows the new-visit group and status 1 the accepted-visit group; any other status
     * leaves both views as they are.
     */
    public final void updateActionVisibility() {
        Log.d("visitStatus", "visit: " + visit.getVisitStatusId());
        if (visit.getVisitStatusId() == 0) {
            acceptedVisitActions.setVisibility(View.GONE);
            newVisitActions.setVisibility(View.VISIBLE);
        } else if (visit.getVisitStatusId() == 1) {
            newVisitActions.setVisibility(View.GONE);
            acceptedVisitActions.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_visit_actions, container, false);
        setHasOptionsMenu(true);

        // The layout must provide every id below, since each result is used without a null check.
        startVisitFrame = view.findViewById(R.id.startVisit_frame);
        postponeVisitFrame = view.findViewById(R.id.postponeVisit_frame);
        cancelVisitFrame = view.findViewById(R.id.cancelVisit_frame);
        unableVisitFrame = view.findViewById(R.id.unable_frame);

        acceptButton = view.findViewById(R.id.btn_acceptVisit);
        rejectButton = view.findViewById(R.id.btn_rejectVisit);
        newVisitActions = view.findViewById(R.id.newVisit_actions);
        acceptedVisitActions = view.findViewById(R.id.acceptedVisit_actions);

        // Each frame and button keeps its listener even when dimmed, so a tap on a dimmed control
        // still reaches that listener.
        startVisitFrame.setOnClickListener(new NextStepClickListener(this));
        // The permission is read once here, so a later change does not update the dimming until
        // the view is recreated.
        if (!VisitUtils.canPostponeVisit(activity.getDaoSession())) {
            postponeVisitFrame.setAlpha(0.3f);
        }
        postponeVisitFrame.setOnClickListener(new SaveClickListener(this));
        if (!VisitUtils.canCancelVisit(activity.getDaoSession())) {
            cancelVisitFrame.setAlpha(0.2f);
        }
        cancelVisitFrame.setOnClickListener(new SubmitProductClickListener(this));
        unableVisitFrame.setOnClickListener(new SubmitPreserveClickListener(this));

        acceptButton.setOnClickListener(new ConfirmClickListener(this));

        if (!VisitUtils.canRejectVisit(activity.getDaoSession())) {
            rejectButton.setAlpha(0.4f);
        }
        rejectButton.setOnClickListener(new CancelClickListener(this));

        // This runs last, after every view reference is assigned, because it touches both action
        // groups.
        updateActionVisibility();
        return view;
    }
}
