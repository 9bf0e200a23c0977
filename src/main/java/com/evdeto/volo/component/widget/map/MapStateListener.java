package com.evdeto.volo.component.widget.map;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Turns the touches seen by a TouchableMapFragment into map states: touched, dragged, released,
 * zoomed (the zoom at release differs from the zoom at touch), unsettled (the camera is moving)
 * and settled (the camera has stopped after a release). Subclasses override the callbacks they
 * need; every callback does nothing by default. It does not use the map's camera change listener,
 * so the caller stays free to set its own.
 *
 * The activity is optional (callers pass null); when given, callbacks run through its
 * runOnUiThread, otherwise on the main looper.
 */
public abstract class MapStateListener {

    /**
     * The camera counts as settled when it has not moved between two checks this far apart.
     */
    private static final long SETTLE_CHECK_INTERVAL = 300L;

    private final GoogleMap map;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean mapTouched = false;
    private boolean mapSettled = true;
    private boolean mapDragging = false;
    private float zoomAtTouch;
    private CameraPosition lastCheckedPosition;

    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            checkSettled();
        }
    };

    public MapStateListener(GoogleMap map, TouchableMapFragment touchableMapFragment, Activity activity) {
        this.map = map;
        this.activity = activity;

        if (touchableMapFragment != null) {
            touchableMapFragment.setTouchListener(new TouchableWrapper.OnTouchListener() {
                @Override
                public void onTouch() {
                    touchMap();
                }

                @Override
                public void onRelease() {
                    releaseMap();
                }

                @Override
                public void onDrag() {
                    mapDrag();
                }
            });
        }
    }

    /**
     * Called for every move past the drag threshold while the map is touched.
     */
    public void mapDrag() {
        if (!mapDragging) {
            mapDragging = true;
            unsettleMap();
        }
        runOnUi(this::onMapDrag);
    }

    public void onMapTouched() {
    }

    public void onMapReleased() {
    }

    public void onMapUnsettled() {
    }

    public void onMapSettled() {
    }

    public void onMapDrag() {
    }

    public void onMapZoomInOut() {
    }

    private void touchMap() {
        handler.removeCallbacks(settleCheck);
        mapTouched = true;
        mapDragging = false;
        zoomAtTouch = currentZoom();
        runOnUi(this::onMapTouched);
    }

    private void releaseMap() {
        mapTouched = false;
        mapDragging = false;
        runOnUi(this::onMapReleased);

        if (currentZoom() != zoomAtTouch) {
            unsettleMap();
            runOnUi(this::onMapZoomInOut);
        }

        // Wait for the camera to stop (a fling or zoom animation may still be running).
        lastCheckedPosition = null;
        handler.removeCallbacks(settleCheck);
        handler.postDelayed(settleCheck, SETTLE_CHECK_INTERVAL);
    }

    private void unsettleMap() {
        if (mapSettled) {
            mapSettled = false;
            runOnUi(this::onMapUnsettled);
        }
    }

    private void checkSettled() {
        if (mapTouched) {
            return;
        }

        CameraPosition position = map != null ? map.getCameraPosition() : null;
        if (position == null || (lastCheckedPosition != null && samePosition(position, lastCheckedPosition))) {
            if (!mapSettled) {
                mapSettled = true;
                runOnUi(this::onMapSettled);
            }
            return;
        }

        lastCheckedPosition = position;
        handler.postDelayed(settleCheck, SETTLE_CHECK_INTERVAL);
    }

    private float currentZoom() {
        CameraPosition position = map != null ? map.getCameraPosition() : null;
        return position != null ? position.zoom : 0f;
    }

    private static boolean samePosition(CameraPosition a, CameraPosition b) {
        if (a.zoom != b.zoom) return false;
        if (a.target == null || b.target == null) return a.target == b.target;
        return a.target.latitude == b.target.latitude && a.target.longitude == b.target.longitude;
    }

    private void runOnUi(Runnable job) {
        if (activity != null) {
            activity.runOnUiThread(job);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            job.run();
        } else {
            handler.post(job);
        }
    }
}
