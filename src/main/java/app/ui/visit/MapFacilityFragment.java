/*
 * Hosts a map view that shows one marker per visit facility and moves the camera once a location
 * request succeeds. onCreateView creates the map view and requests the map asynchronously.
 * onMapReady stores the map, turns on location and controls, hooks info-window clicks and draws
 * any visits that were set before the map existed. Because of this, showVisits can be called at
 * any point: it always stores the list but draws only when a map is present. Each marker's tag
 * holds its visit, so onInfoWindowClick can open it.
 */
package app.ui.visit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;
import java.util.Objects;

import app.helper.AppUtils;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;

public class MapFacilityFragment extends TitledFragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {
    /**
     * Set in onCreateView and null before that, which is why onDestroy and onLowMemory check it.
     */
    public MapView mapView;
    /**
     * Null until onMapReady; showVisits and moveCamera skip their map work while it is null.
     */
    public GoogleMap googleMap;
    public boolean firstLoad = true;
    /**
     * The last list given to showVisits, kept so onMapReady can draw it if it arrived before the
     * map.
     */
    public List<TB_Visit> visits;
    /**
     * True for the home map of many visits, where a marker's info window opens its visit. The map
     * of one visit inside its details screen sets it to false.
     */
    public boolean multipleVisits = true;

    /**
     * Fixed answers to the TitledFragment hooks: the map page is neither editable nor cancellable.
     */
    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.the_map);
    }

    /**
     * Finds one view by an id parsed from a string, then a sibling by a second parsed id through
     * their shared parent. It pins that sibling to the top of the parent with a top margin of 8 dp
     * when removeTop is true, 64 dp otherwise, and a right margin of 180 px. The whole body sits
     * in a try, so a missing view or a failed layout-params cast only prints a stack trace and
     * leaves the layout unchanged.
     */
    public void setAdjustMapPadding(boolean removeTop) {
        try {
            int zoomInId = Integer.parseInt("1");
            int zoomOutId = Integer.parseInt("2");
            View zoom2 = mapView.findViewById(zoomInId);
            View parent2 = (View) zoom2.getParent();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent2.findViewById(zoomOutId).getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            if (!removeTop) {
                layoutParams.setMargins(0, AppUtils.dpToPx(64, activity),
                        180, 0);
            } else {
                layoutParams.setMargins(0, AppUtils.dpToPx(8, activity),
                        180, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the list. If a map exists, it clears all markers and adds one per visit that has a
     * facility, placed at the facility's latitude and longitude and titled with its display name.
     * A null list is stored but draws nothing, and the old markers stay.
     */
    public void showVisits(List<TB_Visit> visits) {
        Log.d("FragmentMapFacility", "" + (visits == null));
        this.visits = visits;

        if (googleMap != null && visits != null) {
            Log.d("FragmentMapFacility", "" + visits.size());
            googleMap.clear();
            for (TB_Visit tb_visit : this.visits) {
                // Visits without a facility get no marker, so they cannot be opened from the map.
                if (tb_visit.getFacility() == null)
                    continue;
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(tb_visit.getFacility().getLatitude(),
                        tb_visit.getFacility().getLongitude()));
                markerOptions.title(tb_visit.getFacility()
                        .getDisplayName(activity.getDaoSession()));
                Marker marker = this.googleMap.addMarker(markerOptions);

                // The tag is what onInfoWindowClick later reads back to open the visit.
                marker.setTag(tb_visit);
                marker.showInfoWindow();

            }
        }
    }

    /**
     * Does nothing while no map is set.
     */
    public void moveCamera(LatLng target) {
        if (googleMap == null)
            return;
        // Zoom 14 is applied on every move and replaces whatever zoom the user had set.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(target, 14.0F);
        googleMap.moveCamera(cameraUpdate);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_facility, container, false);
        setHasOptionsMenu(true);
        mapView = view.findViewById(R.id.mapView);
        // create the map view with a permissive thread policy, restoring the old one afterwards
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            mapView.onCreate(savedInstanceState);
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }

        // request the map; the callback is queued if the map delegate is not created yet
        mapView.getMapAsync(this);
        // Called with true, so the 8 dp top margin applies.
        setAdjustMapPadding(true);
        return view;
    }

    /**
     * Lifecycle calls are forwarded to the map view; the null check covers a fragment destroyed
     * before onCreateView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MapView view = mapView;
        if (view != null) {
            view.onDestroy();
        }
    }

    /**
     * Passes the low-memory signal to the map view under the same null check as onDestroy.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        MapView view = mapView;
        if (view != null) {
            view.onLowMemory();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap map) {
        // Stored first so that the calls below, and moveCamera from the location callback, find a
        // map.
        googleMap = map;

        // The map view is resumed here once the map is ready; a failure is only printed and setup
        // continues.
        try {
            mapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Turns on the location layer and button, zoom controls, compass and zoom gestures, and
        // turns off the map toolbar. The MissingPermission suppression on the method covers these
        // location calls.
        map.setMyLocationEnabled(true);
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
        googleMap.setMyLocationEnabled(true);
        uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings = googleMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings = googleMap.getUiSettings();
        uiSettings.setMapToolbarEnabled(false);
        uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomGesturesEnabled(true);

        googleMap.setOnInfoWindowClickListener(this);
        // When a location arrives, the camera goes to zoom_lat and zoom_lnt from the arguments if
        // the fragment has any. Otherwise it goes to the activity's latitude and longitude. A key
        // missing from the bundle reads as 0.0, and errors are printed while the camera stays put.
        activity.requestLocation(new OnSuccessListener() {
            @Override
            public void onSuccess(Object value) {
                Location location = (Location) value;
                try {
                    if (getArguments() != null) {
                        double toLat = getArguments().getDouble("zoom_lat");
                        double toLan = getArguments().getDouble("zoom_lnt");
                        LatLng latLng = new LatLng(toLat, toLan);
                        moveCamera(latLng);
                    } else {
                        LatLng latLng = new LatLng(activity.latitude, activity.longitude);
                        moveCamera(latLng);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Draws visits passed to showVisits before the map existed, since that earlier call stored
        // them without drawing.
        if (visits != null)
            showVisits(visits);

    }

    /**
     * On the home map a marker's info window opens the visit kept in its tag. The map of a single
     * visit is already inside that visit's details, so there it does nothing.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // The instanceof test also skips markers whose tag is null or not a visit.
        if (multipleVisits && marker.getTag() instanceof TB_Visit) {
            activity.openVisit((TB_Visit) marker.getTag());
        }
    }
}
