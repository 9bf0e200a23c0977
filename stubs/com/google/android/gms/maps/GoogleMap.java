// Stand-in for Google Maps' GoogleMap: the map object behind a placeholder MapView. It draws no
// tiles; it keeps the camera, the markers (drawn as dots), the UI settings and the listeners; a tap
// on the placeholder reaches the marker or map click listener. Camera moves take
// effect at once; the camera-change listener hears of them on the main looper afterwards (once for
// moves made back to back), as with the real map.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private static final float DEFAULT_SIZE_DP = 360f;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), CameraUpdateFactory.MIN_ZOOM, 0, 0);
    private boolean cameraChangePending;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        cameraChanged();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        float density = view.getResources().getDisplayMetrics().density;
        float w = view.getWidth() > 0 ? view.getWidth() / density : DEFAULT_SIZE_DP;
        float h = view.getHeight() > 0 ? view.getHeight() / density : DEFAULT_SIZE_DP;
        return new Projection(camera, w, h, density);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    // The markers on the map, oldest first.
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // The placeholder draws no location dot.
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * A tap on the placeholder at (x, y) pixels: a marker within 24 dp of it goes to the marker
     * click listener, anything else to the map click listener.
     */
    boolean tap(float x, float y) {
        Projection projection = getProjection();
        float slop = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point p = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= slop) {
                OnMarkerClickListener listener = onMarkerClickListener;
                if (listener != null) listener.onMarkerClick(marker);
                return true;
            }
        }
        OnMapClickListener listener = onMapClickListener;
        if (listener == null) return false;
        listener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        return true;
    }

    private void cameraChanged() {
        view.invalidate();
        if (cameraChangePending) return;
        cameraChangePending = true;
        mainHandler.post(() -> {
            cameraChangePending = false;
            OnCameraChangeListener listener = onCameraChangeListener;
            if (listener != null) listener.onCameraChange(camera);
        });
    }
}
