/*
 * Holds the postpone and reject buttons for a future visit and the static actions they lead to.
 * Each button is dimmed when the user lacks the matching permission but still gets its listener,
 * so the permission is checked again when the action runs. Each action casts the holder to
 * VisitDetailsFragment and swaps in a postpone or reject page that shares its visit, unless that
 * page is already showing.
 */
package app.ui.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.R;
import app.callback.VisitHolder;
import app.helper.AppUtils;
import app.visit.query.VisitUtils;

public class VisitActionsFragment extends BaseFragment {

    public Button postponeButton;
    public Button rejectButton;
    public VisitHolder visit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_future_visit_actions, container, false);

        setHasOptionsMenu(true);
        postponeButton = (Button) view.findViewById(R.id.btn_postponeVisit);
        rejectButton = (Button) view.findViewById(R.id.btn_rejectVisit);

        // Buttons stay clickable but look dimmed when the user lacks the permission
        if (!VisitUtils.canPostponeVisit(activity.getDaoSession())) {
            postponeButton.setAlpha(0.3f);
        }
        postponeButton.setOnClickListener(new ActionClickListener2(this));
        if (!VisitUtils.canRejectVisit(activity.getDaoSession())) {
            rejectButton.setAlpha(0.4f);
        }
        rejectButton.setOnClickListener(new ConfirmClickListener2(this));
        return view;
    }

    public static void postponeVisit(MainActivity activity, VisitHolder v) {
        // This repeats the check from onCreateView because the dimmed buttons still lead to these
        // methods.
        if (!VisitUtils.canPostponeVisit(activity.getDaoSession())) {
            AppUtils.showAlert(activity, activity.getString(R.string.sorryUDontHavePermission_toPostponeVisit));
        } else {
            VisitDetailsFragment content = (VisitDetailsFragment) v;
            // A second tap while the postpone page is showing does nothing, so the open page is
            // not replaced.
            if (!(content.getCurrentPageFragment() instanceof PostponeVisitFragment)) {
                PostponeVisitFragment fragment2 = new PostponeVisitFragment();

                // The new page gets the details fragment's visit before it is shown.
                fragment2.visit = content.visit;
                content.changePageFragment(fragment2);
            }
        }
    }

    public static void rejectVisit(MainActivity activity, VisitHolder v) {
        if (!VisitUtils.canRejectVisit(activity.getDaoSession())) {
            AppUtils.showAlert(activity, activity.getString(R.string.sorryUDontHavePermission_toRejectVisit));
        } else {
            VisitDetailsFragment content = (VisitDetailsFragment) v;
            // Same guard as in postponeVisit: a reject page that is already showing is kept.
            if (!(content.getCurrentPageFragment() instanceof RejectVisitFragment)) {
                RejectVisitFragment fragment2 = new RejectVisitFragment();

                fragment2.visit = content.visit;
                content.changePageFragment(fragment2);
            }
        }
    }
}
