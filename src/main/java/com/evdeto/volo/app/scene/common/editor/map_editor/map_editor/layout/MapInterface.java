/*
 * Sets out the operations a map view offers to its owner: setup, camera moves, zoom state, marker
 * display and the selected-marker label. MapLayout implements it.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

public interface MapInterface {
  void initMapLayout(Activity activity);
  
  void createMapFragment();

  /**
   * In MapLayout, true uses the default zoom and false uses the stored zoom level; calls made
   * before the map is ready do nothing.
   */
  void moveMapCamera(LatLng latlng, boolean defaultZoomLevelFlag);

  void reCalcZoomLevel();
  void setMapEnabled(boolean flag);
  void setPlacesItemClicked();
  void setMapAnimateEnabled();
  void setZoomLevel(float zoomLevel);

  LatLng getMapCurLatLng();
  float getZoomLevel();
  float getVisibleBoundsMeter();

  FrameLayout getMapWrapperLayout();
  boolean isSelectedMarkerNameText();
  int getGoogleApiAvailabilityResultCode();

  void changeSelectedMarkerNameText(String selectedMarkerName);

  void showMapMarker(LatLng latLng);
  void showSelectedMarkerNameText();
  void hideSelectedMarkerNameText();
}
