// Stand-in for Google Maps' MapView: a FrameLayout that shows a plain solid placeholder instead of
// map tiles (markers appear as solid dots), and hands its GoogleMap (which keeps markers, camera and
// listeners) to getMapAsync callers on the main looper. A tap, or a click (taken at the centre),
// goes to the map's marker or map click listener.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private static final int PLACEHOLDER_COLOR = Color.rgb(0xAA, 0xD3, 0xDF);
    private static final int MARKER_COLOR = Color.rgb(0xE5, 0x39, 0x35);

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GoogleMap map;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // No tiles load here, unlike the real MapView: the view stays one flat colour, with
        // markers drawn over it as circles.
        setBackgroundColor(PLACEHOLDER_COLOR);
        markerPaint.setColor(MARKER_COLOR);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        GoogleMap current;
        synchronized (this) {
            current = map;
        }
        if (current == null) return;
        Projection projection = current.getProjection();
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (com.google.android.gms.maps.model.Marker marker : current.getMarkers()) {
            if (marker.getPosition() == null) continue;
            Point p = projection.toScreenLocation(marker.getPosition());
            canvas.drawCircle(p.x, p.y, radius, markerPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        GoogleMap current;
        synchronized (this) {
            current = map;
        }
        if (current == null) return super.onTouchEvent(event);
        // Only a finger lifting counts, as a tap; unlike the real map, drags and pinches never
        // move the camera.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) current.tap(event.getX(), event.getY());
        return true;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        GoogleMap current;
        synchronized (this) {
            current = map;
        }
        if (current != null) handled |= current.tap(getWidth() / 2f, getHeight() / 2f);
        return handled;
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
    }

    /**
     * This does nothing here, unlike the real MapView, which passes resume on to the map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mainHandler.post(() -> {
            if (!destroyed) callback.onMapReady(getMap());
        });
    }

    private synchronized GoogleMap getMap() {
        if (map == null) map = new GoogleMap(this);
        return map;
    }
}
