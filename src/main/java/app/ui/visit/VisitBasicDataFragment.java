/*
 * Basic-data tab of a visit, plus static helpers shared with the visit details screen.
 * onCreateView shows the visit's code, type, date and notes, shows a closure warning for its
 * facility and attaches listeners to its buttons. buildTabs produces five tab items whose handlers
 * open the information page, facility information, map, navigation or previous visits.
 * navigateToFacility launches Google Maps navigation to the facility's coordinates, and
 * openPreviousVisits opens the visit history for the visit's facility. Each helper that takes a
 * holder casts it to VisitDetailsFragment.
 */
package app.ui.visit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.callback.VisitHolder;
import app.helper.AppUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.model.TabActionItem;
import tallabex.srca.generalinspection.sfda.R;

public class VisitBasicDataFragment extends BaseFragment {
    /**
     * Must be a VisitDetailsFragment when used by OpenMapListener or openPreviousVisits, both of
     * which cast it.
     */
    public VisitHolder host;

    /**
     * Read in onCreateView without a null check, so the visit and its facility must be set before
     * the view is created.
     */
    public TB_Visit visit;

    public View facilityInfoButton;

    public TextView visitTypeText;

    public TextView visitDateText;

    public TextView visitNumberText;

    public TextView visitNotesText;

    public View attachButton;

    public View mapAction;

    public View navigateButton;

    public View navigateLabel;

    public View previousVisitsButton;

    public View warningFrame;

    public TextView closedFacilityWarning;

    static public void navigateToFacility(Activity activity, TB_Visit visit) {
        // Returns without any dialog when there is no visit or no facility.
        if (visit == null || visit.getFacility() == null) return;
        // For example, latitude 24.7 and longitude 46.6 give the query q=24.7,46.6.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + visit.getFacility().getLatitude() + "," + visit.getFacility().getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Because the intent is limited to the Google Maps package, resolveActivity returns null
        // when that app is absent, which leads to the error dialog.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(mapIntent);
        } else {
            AppUtils.showErrorDialog(activity, "", "Google Map Navigation is not Available... \nplease install Google Map");
        }
    }

    static public ArrayList<TabActionItem> buildTabs(final MainActivity activity, final VisitHolder holder) {
        // The order of addition is the tab order: information, facility information, map,
        // navigation, previous visits.
        ArrayList<TabActionItem> items = new ArrayList<>();

        items.add(new TabActionItem(activity.getString(R.string.visit_information), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new fragment is created on each click and given the holder's current visit.
                VisitAttachmentsFragment2 attachmentsFragment = new VisitAttachmentsFragment2();
                attachmentsFragment.visit = ((VisitDetailsFragment) holder).visit;
                ((VisitDetailsFragment) holder).changePageFragment(attachmentsFragment);
            }
        }));
        items.add(new TabActionItem(activity.getString(R.string.facility_information), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FacilityInfoFragment fragment = new FacilityInfoFragment();
                fragment.visitHolder = holder;
                fragment.visit = ((VisitDetailsFragment) holder).visit;
                ((VisitDetailsFragment) holder).changePageFragment(fragment);
            }
        }));

        items.add(new TabActionItem(activity.getString(R.string.the_map), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((VisitDetailsFragment) holder).showVisitMap();
            }
        }));

        items.add(new TabActionItem(activity.getString(R.string.start_navigate), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visit is read when the tab is clicked, not when the tabs are built.
                navigateToFacility(activity, ((VisitDetailsFragment) holder).visit);
            }
        }));

        items.add(new TabActionItem(activity.getString(R.string.previous_visits), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPreviousVisits(holder);
            }
        }));

        return items;
    }

    /**
     * Passes the visit's facility id under the key facilityId and sets the holder as the history's
     * visit listener before swapping the page.
     */
    static public void openPreviousVisits(VisitHolder holder) {
        VisitHistoryFragment fragment = new VisitHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("facilityId", ((VisitDetailsFragment) holder).visit.getFacilityId());
        fragment.setArguments(bundle);
        fragment.visitListener = holder;
        ((VisitDetailsFragment) holder).changePageFragment(fragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_basic_data_tab, container, false);
        warningFrame = view.findViewById(R.id.closeWarning_frame);
        closedFacilityWarning = view.findViewById(R.id.closedFacility_warning);

        mapAction = view.findViewById(R.id.map_action);
        navigateButton = view.findViewById(R.id.start_navigateToFacility);
        navigateLabel = view.findViewById(R.id.start_navigateToFacility_label);

        previousVisitsButton = view.findViewById(R.id.previous_visits);
        facilityInfoButton = view.findViewById(R.id.facility_info);
        attachButton = view.findViewById(R.id.visit_attach_btn);


        visitNumberText = view.findViewById(R.id.edt_visitNumber);
        visitNotesText = view.findViewById(R.id.txt_visitNotes);
        visitTypeText = view.findViewById(R.id.txt_visitType);
        visitDateText = view.findViewById(R.id.txt_visitDate);

        // The frame is hidden first; full closing takes precedence over partial closing when both
        // are reported.
        warningFrame.setVisibility(View.GONE);
        if (visit.getFacility().isClosing()) {
            warningFrame.setVisibility(View.VISIBLE);
            closedFacilityWarning.setText(R.string.warning_facility_fully_closed);
        } else if (visit.getFacility().isPartialClosing()) {
            warningFrame.setVisibility(View.VISIBLE);
            closedFacilityWarning.setText(R.string.warning_facility_partially_closed);
        }

        previousVisitsButton.setOnClickListener(new OpenPreviousVisitsListener(this));
        mapAction.setOnClickListener(new OpenMapListener(this));
        navigateButton.setOnClickListener(new ActionClickListener(this));
        navigateLabel.setOnClickListener(new ProceedRelayClickListener(this));
        attachButton.setOnClickListener(new ProceedToVisitClickListener(this));
        facilityInfoButton.setOnClickListener(new CreateVisitRelayClickListener(this));
        // Notes and visit type are written only when non-null, while the visit code is always set.
        if (visit.getNotes() != null)
            visitNotesText.setText(visit.getNotes());
        visitDateText.setText(visit.getScheduleDate_formatted());
        if (visit.getVisitType() != null)
            visitTypeText.setText(visit.getVisitType().getTheName());

        visitNumberText.setText(visit.getVisitCode());
        return view;
    }
}
