/*
 * Contract for a map view that creates its map fragment, marks a chosen location at a given zoom,
 * and exposes its wrapper layout.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption.layout;

import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

public interface MapInterface {
  void createMapFragment();

  void showSelectedMapMarker(LatLng latLng, int zoom, String name);

  FrameLayout getMapWrapperLayout();

}
