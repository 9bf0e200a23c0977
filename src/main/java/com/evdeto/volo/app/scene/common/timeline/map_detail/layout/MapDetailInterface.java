/*
 * Operations a map detail view offers its caller: showing one marker and its name label, and
 * moving the camera. It also sets flags that change how camera events are reported, and reads the
 * current camera target, zoom and visible span in meters.
 */
package com.evdeto.volo.app.scene.common.timeline.map_detail.layout;

import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

public interface MapDetailInterface {

    void initMapLayout();
    void showSelectedMarkerNameText();
    void hideSelectedMarkerNameText();
    boolean isSelectedMarkerNameText();
    void showMapMarker(LatLng latLng);
    void createMapFragment();
    void reCalcZoomLevel();
    void changeSelectedMarkerNameText(String name);
    void moveMapCamera(LatLng latLng, boolean isCreateSelectMapZoomLevel);
    void setMapEnabled(boolean isEnabled);
    void setPlacesItemClicked();
    void setMapAnimateEnabled();
    LatLng getMapCurLatLng();
    float getZoomLevel();
    float getVisibleBoundsMeter();
    FrameLayout getMapWrapperLayout();
}
