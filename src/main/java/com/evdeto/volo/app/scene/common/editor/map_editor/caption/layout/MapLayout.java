/*
 * Drives a still map preview in three steps. createMapFragment adds a map fragment and asks for
 * the map; onMapReady stores it, turns off its controls and tells the listener; only after that
 * does showSelectedMapMarker draw anything. map and mapFragment are the shared state, and map
 * stays null until the callback arrives, so calls made before then return without effect. The name
 * label is hidden from inflation until a marker is shown with a non-empty name.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption.layout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.map.TouchableMapFragment;

import lib.amoeba.bootstrap.library.app.ui.BaseFrameLayout;

/**
 * 캡션 편집 화면 위쪽의 지도 미리보기. 고른 장소에 마커 하나와 장소 이름을 보여 준다.
 * 지도는 움직이지 않는다 (제스처 꺼짐). setMapLayoutListener 는 Fragment 로, createMapFragment 보다
 * 먼저 불러야 한다 (자식 FragmentManager 에 지도 프래그먼트를 붙인다).
 */
public class MapLayout extends BaseFrameLayout implements MapInterface, OnMapReadyCallback {

    /**
     * A float so it fits newLatLngZoom; when the int zoom argument is chosen, it is widened to
     * float.
     */
    private static final float MAP_DEFAULT_ZOOM_LEVEL = 16f;

    @Bind(R.id.flayout_google_map_caption_wrapper) FrameLayout googleMapWrapperLayout;
    @Bind(R.id.flayout_google_map_caption) FrameLayout googleMapLayout;
    @Bind(R.id.text_caption_marker_name) TextView markerNameText;

    private GoogleMap map;
    private TouchableMapFragment mapFragment;
    private MapLayoutListener listener;

    public MapLayout(Context context) {
        super(context);
    }

    public MapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        markerNameText.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_map_caption_map;
    }

    /*
    region :: MapInterface
     */
    @Override
    public void createMapFragment() {
        // 이미 만든 경우 다시 붙이지 않는다.
        if (mapFragment != null) {
            return;
        }

        mapFragment = TouchableMapFragment.newInstance();
        // Requested before the fragment is attached; the map arrives later through onMapReady.
        mapFragment.getMapAsync(this);

        ((Fragment) listener).getChildFragmentManager()
                .beginTransaction()
                .add(R.id.flayout_google_map_caption, mapFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 마커를 하나만 두고 카메라를 그 위치로 옮긴다. zoom 이 0 이하이면 기본 줌(16)을 쓴다.
     * 지도가 준비되기 전이면 아무것도 하지 않는다.
     */
    @Override
    public void showSelectedMapMarker(LatLng latLng, int zoom, String name) {
        if (map == null || latLng == null) {
            return;
        }

        // Clears everything on the map, so repeated calls leave one marker rather than a trail.
        map.clear();
        map.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker)));
        // Jumps without animation; for example, zoom 12 gives level 12, and zoom 0 or -3 gives 16.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom > 0 ? zoom : MAP_DEFAULT_ZOOM_LEVEL));

        // Null and "" both hide the label, so a place without a name shows no stale text.
        if (name != null && name.length() > 0) {
            markerNameText.setText(name);
            markerNameText.setVisibility(View.VISIBLE);
        } else {
            markerNameText.setVisibility(View.GONE);
        }
    }

    @Override
    public FrameLayout getMapWrapperLayout() {
        // Returns the outer frame, not the one holding the map fragment.
        return googleMapWrapperLayout;
    }
    /*
    endregion
     */

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // 미리보기이므로 지도를 움직이지 않는다.
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);

        // Called after the settings above, so the listener can draw a marker at once on a ready
        // map that no longer moves.
        if (listener != null) {
            listener.onMapReady();
        }
    }

    public void setMapLayoutListener(MapLayoutListener listener) {
        this.listener = listener;
    }

    public interface MapLayoutListener {
        void onMapReady();
    }
}
