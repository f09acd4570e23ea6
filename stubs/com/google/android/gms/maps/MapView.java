/*
 * Stand-in for Google Maps' MapView (play-services-maps needs Google Play services on the device). A plain
 * FrameLayout that hands its one GoogleMap to the callers; the map keeps its markers and camera and draws nothing
 * but its zoom controls (zoom in, view id 1, left of zoom out, view id 2, at the top right of one RelativeLayout,
 * shown while UiSettings enables them).
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private static final int ZOOM_IN_ID = 1;
    private static final int ZOOM_OUT_ID = 2;

    private final GoogleMap map = new GoogleMap(this);
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private RelativeLayout controls;
    private boolean created;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (controls == null) addControls();
        created = true;
        for (OnMapReadyCallback callback : pending) deliver(callback);
        pending.clear();
    }

    /** The map is ready once onCreate has run; the callback comes on the main thread, as the library's does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) deliver(callback);
        else pending.add(callback);
    }

    private void deliver(final OnMapReadyCallback callback) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (created) callback.onMapReady(map);
            }
        });
    }

    private void addControls() {
        controls = new RelativeLayout(getContext());
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        int margin = (int) (12 * density);

        Button zoomOut = controlButton("\u2212", ZOOM_OUT_ID, -1f);
        RelativeLayout.LayoutParams outParams = new RelativeLayout.LayoutParams(size, size);
        outParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        outParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        outParams.setMargins(0, margin, margin, 0);
        controls.addView(zoomOut, outParams);

        Button zoomIn = controlButton("+", ZOOM_IN_ID, 1f);
        RelativeLayout.LayoutParams inParams = new RelativeLayout.LayoutParams(size, size);
        inParams.addRule(RelativeLayout.LEFT_OF, ZOOM_OUT_ID);
        inParams.addRule(RelativeLayout.ALIGN_TOP, ZOOM_OUT_ID);
        controls.addView(zoomIn, inParams);

        controls.setVisibility(map.getUiSettings().isZoomControlsEnabled() ? VISIBLE : GONE);
        addView(controls, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private Button controlButton(String text, int id, final float zoom) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.zoomBy(zoom);
            }
        });
        return button;
    }

    void showControls(boolean show) {
        if (controls != null) controls.setVisibility(show ? VISIBLE : GONE);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        created = false;
        pending.clear();
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
