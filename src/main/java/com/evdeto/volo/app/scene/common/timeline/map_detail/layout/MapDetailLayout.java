/*
 * Hosts a Google map inside a custom FrameLayout. createMapFragment adds a TouchableMapFragment to
 * the listener's child fragment manager and asks for the map asynchronously. onMapReady then
 * stores the map and sets up either an interactive mode or a locked mode, chosen by the flag
 * setMapEnabled stored earlier, before calling listener.onMapReady. In interactive mode each
 * camera change updates zoomLevel and curLatLng and reports zoom and real moves to the listener.
 * reCalcZoomLevel, getMapCurLatLng and getVisibleBoundsMeter use the map without a null check, so
 * they need onMapReady to have run.
 */
package com.evdeto.volo.app.scene.common.timeline.map_detail.layout;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.map.MapStateListener;
import com.evdeto.volo.component.widget.map.TouchableMapFragment;

import java.text.DecimalFormat;

import lib.amoeba.bootstrap.library.app.ui.BaseFrameLayout;

public class MapDetailLayout extends BaseFrameLayout implements MapDetailInterface, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Null until onMapReady; showMapMarker and moveMapCamera do nothing while it is null.
     */
    private GoogleMap map;
    private TouchableMapFragment mapFragment;

    @Bind(R.id.flayout_google_map_detail_wrapper) FrameLayout googleMapDetailWrapperLayout;
    @Bind(R.id.flayout_google_map_detail) FrameLayout googleMapDetailLayout;
    @Bind(R.id.text_marker_name) TextView markerNameText;

    /**
     * Last camera zoom seen by the change listener; a map release resets it to 0, and
     * moveMapCamera reuses it.
     */
    private float zoomLevel;
    /**
     * Previous camera target, compared with the new one on each camera change to decide whether to
     * report a move.
     */
    private LatLng curLatLng;

    private boolean isMapAnimateEnabled = false;
    private boolean isPlacesItemClicked = false; //장소 항목 선택으로 마커가 이동되었는지
    /**
     * Stays true until the first camera change whose target has a non-zero latitude and longitude.
     */
    private boolean isMapFirstTimeLoad = true;
    /**
     * Read only once, in onMapReady, to pick interactive or locked mode.
     */
    private boolean isLocationPermission = true;
    /**
     * Zoom used by moveMapCamera when isCreateSelectMapZoomLevel is true.
     */
    private static final float MAP_DEFAULT_ZOOM_LEVEL = 16f;

    public interface MapDetailLayoutListener {
        void onMapReady();
        void onCameraChanged(LatLng latLng);
        void onCameraChangedForZoom(float zoom);
    }

    private MapDetailLayoutListener listener;

    public MapDetailLayout(Context mContext) {
        super(mContext);
    }

    public MapDetailLayout(Context mContext, @Nullable AttributeSet attrs) {
        super(mContext, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_map_detail;
    }

    @Override
    public void initMapLayout() {
    }

    @Override
    public void showSelectedMarkerNameText() {
        markerNameText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSelectedMarkerNameText() {
        markerNameText.setVisibility(View.GONE);
    }

    @Override
    public void showMapMarker(LatLng latLng) {
        if (map != null) {
            // Clearing first keeps at most one marker on the map at a time.
            map.clear();
            Marker marker = map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker)));
            marker.showInfoWindow();
        }
    }

    @Override
    public void createMapFragment() {
        // Each call creates and adds a new map fragment.
        mapFragment = TouchableMapFragment.newInstance();
        // The map arrives later through onMapReady. The transaction that follows casts listener to
        // Fragment, so setMapDetailLayoutListener must have been given a Fragment first.
        // commitAllowingStateLoss runs even after the host saved its state, but the addition is
        // then left out of that saved state.
        mapFragment.getMapAsync(this);

        ((Fragment) listener)
                .getChildFragmentManager()
                .beginTransaction()
                .add(R.id.flayout_google_map_detail, mapFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void reCalcZoomLevel() {
        // Keeps the larger zoom: stored 0 after a release and camera 14 gives 14, stored 17 and
        // camera 15 keeps 17.
        zoomLevel = zoomLevel > map.getCameraPosition().zoom ? zoomLevel : map.getCameraPosition().zoom;
    }

    @Override
    public void changeSelectedMarkerNameText(String name) {
        markerNameText.setText(name);
    }

    @Override
    public void moveMapCamera(LatLng latLng, boolean isCreateSelectMapZoomLevel) {
        if (map != null) {
            if (isMapAnimateEnabled) {
                // Zoom is 16 when isCreateSelectMapZoomLevel is true, otherwise the stored
                // zoomLevel, which onMapReleased may have reset to 0.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, isCreateSelectMapZoomLevel ? MAP_DEFAULT_ZOOM_LEVEL : zoomLevel));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, isCreateSelectMapZoomLevel ? MAP_DEFAULT_ZOOM_LEVEL : zoomLevel));
            }
        }
    }

    @Override
    public void setMapEnabled(boolean isEnabled) {
        // Only stores the flag; changing it after onMapReady has no effect on the map already set
        // up.
        isLocationPermission = isEnabled;
    }

    @Override
    public void setPlacesItemClicked() {
        // Marks the next camera change as caused by a place selection, so it is not reported
        // through onCameraChanged; the camera listener clears the flag afterwards.
        isPlacesItemClicked = true;
    }

    @Override
    public void setMapAnimateEnabled() {
        // Once set, animation stays on; nothing in this class turns it off.
        isMapAnimateEnabled = true;
    }

    @Override
    public LatLng getMapCurLatLng() {
        return map.getCameraPosition().target;
    }

    /**
     * 현재 지도의 줌 레벨을 반환한다.
     *
     * @return float
     */
    @Override
    public float getZoomLevel() {
        return zoomLevel;
    }

    /**
     * 최북서, 최남동 좌표를 이용해 현재 지도에 보이는 가로, 세로 크기를 계산하고
     * 그 대각선 거리를 반환한다.
     * (단위 : meter)
     *
     * @return float meter
     */
    @Override
    public float getVisibleBoundsMeter() {
        // Example: a latitude span of 0.01 gives 1112.29 m and a longitude span of 0.01 gives
        // 716.958 m, so the diagonal is about 1323.3 m.
        VisibleRegion vr = map.getProjection().getVisibleRegion();

        //위도 1도의 거리(meter)
        float longitudeKm = 111229.0f;
        //경도 1도의 거리(meter)
        float latitudeKm = 71695.8f;

        // farLeft minus nearRight can be negative on either axis; squaring below removes the sign.
        float verticalLongMeter = (float) (vr.farLeft.latitude - vr.nearRight.latitude) * longitudeKm;
        float horizontalLongMeter = (float) (vr.farLeft.longitude - vr.nearRight.longitude) * latitudeKm;

        return (float) Math.sqrt(Math.pow(verticalLongMeter, 2) + Math.pow(horizontalLongMeter, 2));
    }

    @Override
    public FrameLayout getMapWrapperLayout() {
        return googleMapDetailWrapperLayout;
    }

    @Override
    public boolean isSelectedMarkerNameText() {
        return markerNameText.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        if(isLocationPermission) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            map.moveCamera(CameraUpdateFactory.zoomTo(0f));
            map.setMyLocationEnabled(false);
            map.setOnMarkerClickListener(this);

            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setRotateGesturesEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(false);

            // The listener object is not stored. Its overrides hide the name label while dragging
            // and reset zoomLevel to 0 on release, so reCalcZoomLevel then takes the camera's
            // zoom.
            new MapStateListener(map, mapFragment, null) {
                @Override
                public void mapDrag() {
                    super.mapDrag();
                    hideSelectedMarkerNameText();
                }

                @Override
                public void onMapReleased() {
                    super.onMapReleased();
                    zoomLevel = 0f;
                }
            };

            map.setOnCameraChangeListener(cameraPosition -> {
                // Zoom is stored and reported on every camera change, including place selections.
                zoomLevel = cameraPosition.zoom;

                listener.onCameraChangedForZoom(zoomLevel);

                // Targets are compared as strings with at most five decimals, so tiny shifts are
                // ignored. For example, 37.566501 and 37.566504 both format as 37.5665, while
                // 37.56651 differs. The first change, with curLatLng still null, is not compared.
                if(!isPlacesItemClicked && curLatLng != null) {
                    DecimalFormat formatter = new DecimalFormat(".#####");

                    String curLat = formatter.format(curLatLng.latitude);
                    String curLng = formatter.format(curLatLng.longitude);
                    String newLat = formatter.format(map.getCameraPosition().target.latitude);
                    String newLng = formatter.format(map.getCameraPosition().target.longitude);

                    if (!curLat.equals(newLat) || !curLng.equals(newLng)) {
                        listener.onCameraChanged(map.getCameraPosition().target);
                    }
                }

                // Updated after the comparison so the next change is compared with this target.
                curLatLng = new LatLng(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);

                // The place-selection flag covers a single camera change only.
                isPlacesItemClicked = false;

                //처음으로 lat, lng가 0이 아닌 위치를 받으면 한 번 카메라 변경을 알린다
                if (isMapFirstTimeLoad) {
                    // A target with either coordinate exactly 0 does not count. The first
                    // qualifying change may report twice, once from the comparison above and once
                    // here.
                    if (curLatLng.latitude != 0d && curLatLng.longitude != 0d) {
                        isMapFirstTimeLoad = false;
                        listener.onCameraChanged(map.getCameraPosition().target);
                    }
                }
            });
        } else {
            // Locked mode: every gesture and the zoom controls are off, and only the compass is
            // shown.
            map.getUiSettings().setScrollGesturesEnabled(false);
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setAllGesturesEnabled(false);
            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setCompassEnabled(true);

            // Empty overrides that do not call super, so touches, drags and zooms trigger no
            // action in this mode.
            new MapStateListener(map, mapFragment, null) {
                @Override
                public void onMapTouched() {
                }

                @Override
                public void onMapReleased() {
                }

                @Override
                public void onMapUnsettled() {
                }

                @Override
                public void onMapSettled() {
                }

                @Override
                public void onMapDrag() {
                }

                @Override
                public void onMapZoomInOut() {
                }
            };
        }

        // Reached in both modes, after the map has been configured.
        listener.onMapReady();
    }

    //marker click listener
    @Override
    public boolean onMarkerClick(Marker marker) {
        showSelectedMarkerNameText();
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }


    /**
     * Must be set before createMapFragment, which casts this listener, and before any camera
     * callback calls it.
     */
    public void setMapDetailLayoutListener(MapDetailLayoutListener listener) {
        this.listener = listener;
    }
}
