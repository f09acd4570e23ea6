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

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Objects;

import app.helper.AppUtils;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;

/**
 * Map tab that puts a marker on each visit's facility. It centers on stored zoom_lat/zoom_lnt
 * values or on the activity's latitude and longitude.
 */
public class MapFacilityFragment extends TitledFragment implements c.e.a.c.i.c_2, c.e.a.c.i.a_2.a_3 {
    public MapView mapView;
    public c.e.a.c.i.a_2 googleMap;
    public boolean firstLoad = true;
    public List<TB_Visit> visits;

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
     * The top margin is 64 dp normally and 8 dp when removeTop is true. The right margin is 180
     * raw pixels, not converted from dp. Any lookup or cast failure is printed and ignored,
     * leaving the layout unchanged.
     */
    public void adjustMapPadding(boolean removeTop) {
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
     * The list is stored even before the map is ready, and the map-ready handling draws it later.
     * A null list leaves existing markers untouched.
     */
    public void showVisits(List<TB_Visit> visits) {
        Log.d("FragmentMapFacility", "" + (visits == null));
        this.visits = visits;

        if (googleMap != null && visits != null) {
            Log.d("FragmentMapFacility", "" + visits.size());
            try {
                // Clearing first keeps repeated calls from stacking duplicate markers.
                googleMap.a.clear();
            } catch (RemoteException e) {
                throw new c.e.a.c.i.g.d_2(e);
            }
            for (TB_Visit tb_visit : this.visits) {
                // Visits without a facility get no marker.
                if (tb_visit.getFacility() == null)
                    continue;
                // Each marker is built from the facility's coordinates and display name.
                c.e.a.c.i.g.c_2 markerOptions = new c.e.a.c.i.g.c_2();
                markerOptions.b = new LatLng(tb_visit.getFacility().getLatitude(),
                        tb_visit.getFacility().getLongitude());
                markerOptions.c_4 = tb_visit.getFacility()
                        .getDisplayName(activity.getDaoSession());
                c.e.a.c.i.g.b_2 marker;
                try {
                    c.e.a.c.g.h.g_2 markerDelegate = this.googleMap.a.q0(markerOptions);
                    if (markerDelegate != null) {
                        marker = new c.e.a.c.i.g.b_2(markerDelegate);
                    } else {
                        marker = null;
                    }
                } catch (RemoteException e) {
                    throw new c.e.a.c.i.g.d_2(e);
                }

                try {
                    marker.a.W(new c.e.a.c.e.d_2<>(tb_visit));
                } catch (RemoteException e) {
                    throw new c.e.a.c.i.g.d_2(e);
                }
                try {
                    marker.a.v();
                } catch (RemoteException e) {
                    throw new c.e.a.c.i.g.d_2(e);
                }

            }
        }
    }

    /**
     * Does nothing while no map is set. Remote failures here and elsewhere in this class are
     * rethrown unchecked.
     */
    public void moveCamera(LatLng target) {
        if (googleMap == null)
            return;
        c.e.a.c.e.b_2 cameraUpdate;
        try {
            c.e.a.c.i.f.a_2 factoryDelegate = c.e.a.c.c.a_2.e;
            c.e.a.c.c.a_2.n(factoryDelegate, "CameraUpdateFactory is not initialized");
            cameraUpdate = factoryDelegate.V(target, 14.0F);
            Objects.requireNonNull(cameraUpdate, "null reference");
        } catch (RemoteException e) {
            throw new c.e.a.c.i.g.d_2(e);
        }
        try {
            googleMap.a.y(cameraUpdate);
        } catch (RemoteException e) {
            throw new c.e.a.c.i.g.d_2(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_facility, container, false);
        L0(true);
        mapView = view.findViewById(R.id.mapView);
        // create the map view with a permissive thread policy, restoring the old one afterwards
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            c.e.a.c.e.a_2 lifecycleHelper = mapView.b;
            lifecycleHelper.b(savedInstanceState, new c.e.a.c.e.g_2(lifecycleHelper, savedInstanceState));
            if (mapView.b.a == null) {
                c.e.a.c.e.a_2.a(mapView);
            }
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }

        // request the map; the callback is queued if the map delegate is not created yet
        c.e.a.c.c.a_2.i("getMapAsync() must be called on the main thread");
        MapView.b_2 mapHelper = mapView.b;
        c.e.a.c.e.c_2 delegate = mapHelper.a;
        if (delegate != null) {
            MapView.a_2 mapDelegate = (MapView.a_2) delegate;
            try {
                mapDelegate.b.B(new c.e.a.c.i.i_2(this));
            } catch (RemoteException e) {
                throw new c.e.a.c.i.g.d_2(e);
            }
        } else {
            mapHelper.i.add(this);
        }
        // removeTop is true here, so the top margin is 8 dp.
        adjustMapPadding(true);
        return view;
    }

    @Override
    public void h0() {
        E = true;
        MapView view = mapView;
        if (view != null) {
            c.e.a.c.e.a_2 lifecycleHelper = view.b;
            c.e.a.c.e.c_2 delegate = lifecycleHelper.a;
            if (delegate != null) {
                MapView.a_2 mapDelegate = (MapView.a_2) delegate;
                try {
                    mapDelegate.b.s0();
                } catch (RemoteException e) {
                    throw new c.e.a.c.i.g.d_2(e);
                }
            } else {
                // drop pending lifecycle steps that have not run yet
                while (!lifecycleHelper.c_4.isEmpty()
                        && ((c.e.a.c.e.a_2.a_3) lifecycleHelper.c_4.getLast()).getState() >= 1) {
                    lifecycleHelper.c_4.removeLast();
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        // The map is told about low memory only if its delegate already exists.
        E = true;
        MapView view = mapView;
        if (view != null) {
            c.e.a.c.e.c_2 delegate = view.b.a;
            if (delegate != null) {
                MapView.a_2 mapDelegate = (MapView.a_2) delegate;
                try {
                    mapDelegate.b.onLowMemory();
                } catch (RemoteException e) {
                    throw new c.e.a.c.i.g.d_2(e);
                }
            }
        }
    }

    /**
     * Map-ready handling stores the map and applies its settings. It then asks for a location to
     * center on, and finally draws visits stored before the map existed.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void t(c.e.a.c.i.a_2 map) {
        googleMap = map;

        // A failure in this lifecycle step is printed and ignored, so the remaining setup still
        // runs.
        try {
            c.e.a.c.e.a_2 lifecycleHelper = mapView.b;
            lifecycleHelper.b(null, new c.e.a.c.e.i_2(lifecycleHelper));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            map.a.O(true);
        } catch (RemoteException e) {
            throw new c.e.a.c.i.g.d_2(e);
        }
        c.e.a.c.i.e_2 uiSettings = googleMap.a();
        try {
            uiSettings.a.M(true);
        } catch (RemoteException e) {
            throw new c.e.a.c.i.g.d_2(e);
        }
        try {
            googleMap.a.O(true);
        } catch (RemoteException e) {
            throw new c.e.a.c.i.g.d_2(e);
        }
        uiSettings = googleMap.a();
        try {
            uiSettings.a.P(true);
        } catch (RemoteException e) {
            throw new c.e.a.c.i.g.d_2(e);
        }
        uiSettings = googleMap.a();
        try {
            uiSettings.a.u0(true);
        } catch (RemoteException e) {
            throw new c.e.a.c.i.g.d_2(e);
        }
        uiSettings = googleMap.a();
        try {
            uiSettings.a.p0(false);
        } catch (RemoteException e) {
            throw new c.e.a.c.i.g.d_2(e);
        }
        uiSettings = googleMap.a();
        try {
            uiSettings.a.S(true);
        } catch (RemoteException e) {
            throw new c.e.a.c.i.g.d_2(e);
        }

        try {
            googleMap.a.Q(new c.e.a.c.i.j_2(this));
        } catch (RemoteException e) {
            throw new c.e.a.c.i.g.d_2(e);
        }
        activity.requestLocation(new c.e.a.c.m.e_2() {
            @Override
            public void d(Object value) {
                // The delivered location is not used for centering. The camera goes to the stored
                // zoom coordinates or to the activity's latitude and longitude.
                Location location = (Location) value;
                try {
                    if (g != null) {
                        double toLat = g.getDouble("zoom_lat");
                        double toLan = g.getDouble("zoom_lnt");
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

        // Visits handed over before the map was ready are drawn now.
        if (visits != null)
            showVisits(visits);

    }
}
