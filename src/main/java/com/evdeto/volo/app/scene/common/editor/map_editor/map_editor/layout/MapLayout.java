/*
 * Hosts a Google map inside a frame layout and passes camera and button events to a
 * MapLayoutListener. Call setMapLayoutListener and initMapLayout before createMapFragment: the
 * listener must be a Fragment, because its child fragment manager holds the map fragment, and
 * initMapLayout's Play Services check decides which fragment type is used. The map arrives later
 * in onMapReady, and the map-dependent methods do nothing or need a non-null map until then.
 * zoomLevel, curLatLng and the is* flags are shared between the public setters and the camera
 * listener installed in onMapReady.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.map.MapStateListener;
import com.evdeto.volo.component.widget.map.TouchableMapFragment;

import java.text.DecimalFormat;

import lib.amoeba.bootstrap.library.app.ui.BaseFrameLayout;

public class MapLayout extends BaseFrameLayout
        implements MapInterface
        , OnMapReadyCallback
        , GoogleMap.OnMarkerClickListener {

  /**
   * Used as the starting zoomLevel and whenever moveMapCamera is asked for the default zoom.
   */
  private static final float MAP_DEFAULT_ZOOM_LEVEL = 16;

  /**
   * Last camera target seen by the camera listener; it stays null until the first camera change.
   */
  private LatLng curLatLng;
  private float zoomLevel = MAP_DEFAULT_ZOOM_LEVEL;
  /**
   * Once set to true, nothing in this class resets it, so every later moveMapCamera animates.
   */
  private boolean isMapAnimateEnabled = false;
  /**
   * Stops exactly one camera change from reaching onCameraChanged; the camera listener clears it
   * after each change.
   */
  private boolean isPlacesItemClicked = false;
  /**
   * Makes sure the first non-zero camera target is reported to the listener once.
   */
  private boolean isMapFirstTimeLoad = true;
  private boolean isMapFirstZoomModified = false;
  /**
   * Read only in onMapReady, so setMapEnabled must be called before the map is ready to have any
   * effect.
   */
  private boolean isLocationPermission = true;

  /**
   * Set only when Play Services reports success; otherwise it stays null and is passed to
   * MapStateListener as null.
   */
  private TouchableMapFragment mapFragment;
  private GoogleMap map;
  private GoogleApiAvailability googleApiAvailability;
  /**
   * Left at its default of 0 until initMapLayout runs. That equals ConnectionResult.SUCCESS, so
   * skipping initMapLayout still takes the success branch in createMapFragment.
   */
  private int googleApiAvailabilityResultCode;
  private MapLayoutListener listener;
  private Activity activity;

  @Bind(R.id.flayout_google_map_wrapper) FrameLayout googleMapWrapperLayout;
  @Bind(R.id.flayout_google_map) FrameLayout googleMapLayout;
  @Bind(R.id.text_selected_marker_name) TextView selectedMarkerNameText;

  public static final int REQUEST_GOOGLE_PLAY_SERVICES = 1972;

  public MapLayout(Context context) {
    super(context);
  }

  public MapLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
  }

  @Override protected int getLayoutRes() {
    return R.layout.layout_map_editor_map;
  }



  @OnClick(R.id.btn_move_my_location)
  public void onMoveMyLocationBtnClicked() {
    // Enabling animation here makes the camera move the listener is likely to ask for glide rather
    // than jump. The listener must already be set, or this throws.
    isMapAnimateEnabled = true;
    selectedMarkerNameText.setVisibility(GONE);

    listener.onMoveMyLocationBtnClicked();
  }



  // -----------------------------------------------------------------------------------------------
  // region >> MapLayout Interface Method
  // -----------------------------------------------------------------------------------------------

  @Override
  public void initMapLayout(Activity activity) {
    this.activity = activity;
    googleApiAvailability = GoogleApiAvailability.getInstance();
    googleApiAvailabilityResultCode = googleApiAvailability.isGooglePlayServicesAvailable(getContext());
  }

  @Override
  public void showSelectedMarkerNameText() {
    selectedMarkerNameText.setVisibility(VISIBLE);
  }

  @Override
  public void hideSelectedMarkerNameText() {
    selectedMarkerNameText.setVisibility(GONE);
  }

  @Override
  public void showMapMarker(LatLng latLng) {
    if(map != null) {
      // Clearing first means at most one marker is on the map at a time. Before onMapReady this
      // whole call is a no-op.
      map.clear();
      Marker marker = map.addMarker(new MarkerOptions()
              .position(latLng)
              .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker)));

      marker.showInfoWindow();
    }
  }

  @Override
  public void createMapFragment() {
    // Both fragment types call back onMapReady on this layout. commitAllowingStateLoss lets the
    // add go ahead even after the host's state has been saved.
    if(googleApiAvailabilityResultCode == ConnectionResult.SUCCESS) {
      mapFragment = TouchableMapFragment.newInstance();
      mapFragment.getMapAsync(this);

      ((Fragment) listener).getChildFragmentManager().beginTransaction()
              .add(R.id.flayout_google_map, mapFragment)
              .commitAllowingStateLoss();
    }
    else {
      SupportMapFragment supportMapFragment = SupportMapFragment.newInstance();
      supportMapFragment.getMapAsync(this);

      ((Fragment) listener).getChildFragmentManager().beginTransaction()
              .add(R.id.flayout_google_map, supportMapFragment)
              .commitAllowingStateLoss();
    }

  }

  @Override
  public void reCalcZoomLevel() {
    // Keeps the larger of the stored and the current camera zoom: stored 16 with camera 14 stays
    // 16, but after onMapReleased sets it to 0, camera 14 gives 14. Needs the map to be ready.
    zoomLevel = zoomLevel > map.getCameraPosition().zoom ? zoomLevel : map.getCameraPosition().zoom;
  }

  @Override
  public void changeSelectedMarkerNameText(String selectedMarkerName) {
    selectedMarkerNameText.setText(selectedMarkerName);
  }

  @Override
  public void moveMapCamera(LatLng latlng, boolean defaultZoomLevelFlag) {
    if(map != null) {
      if (isMapAnimateEnabled) {
        // With defaultZoomLevelFlag false the stored zoomLevel is used, which may be 0 right after
        // a release, until the camera listener next updates it.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, defaultZoomLevelFlag ? MAP_DEFAULT_ZOOM_LEVEL : zoomLevel));
      } else {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, defaultZoomLevelFlag ? MAP_DEFAULT_ZOOM_LEVEL : zoomLevel));
      }
    }
  }

  @Override
  public void setMapEnabled(boolean flag) {
    isLocationPermission = flag;
  }

  @Override
  public void setPlacesItemClicked() {
    isPlacesItemClicked = true;
  }

  @Override
  public void setMapAnimateEnabled() {
    isMapAnimateEnabled = true;
  }

  @Override
  public void setZoomLevel(float zoomLevel) {
    this.zoomLevel = zoomLevel;
  }

  @Override
  public LatLng getMapCurLatLng() {
    // Returns the camera centre, and therefore needs onMapReady to have run.
    return map.getCameraPosition().target;
  }

  @Override
  public float getZoomLevel() {
    return zoomLevel;
  }

  @Override
  public float getVisibleBoundsMeter() {
    // Returns 0 when the map is not ready yet.
    float distance = 0;
    if(map == null) {
      return distance;
    }

    VisibleRegion vr = map.getProjection().getVisibleRegion();
    double left = vr.farLeft.latitude, top = vr.farLeft.longitude, right = vr.nearRight.latitude, bottom = vr.nearRight.longitude;

    // The latitude difference between the farLeft and nearRight corners is scaled by 111229 and
    // the longitude difference by 71695.8, then combined as a hypotenuse: 0.01 and 0.01 give
    // 1112.29 and 716.958, so about 1323.
    float mtop = (float) (left - right) * 111229;
    float mright = (float) (top - bottom) * 71695.8f;
    distance = (float)Math.sqrt(Math.pow(mtop, 2) + Math.pow(mright, 2));

    return distance;
  }

  @Override
  public FrameLayout getMapWrapperLayout() {
    return googleMapWrapperLayout;
  }

  @Override
  public boolean isSelectedMarkerNameText() {
    return selectedMarkerNameText.getVisibility() == VISIBLE;
  }

  @Override
  public int getGoogleApiAvailabilityResultCode() {
    return googleApiAvailabilityResultCode;
  }



  // -----------------------------------------------------------------------------------------------
  // region >> OnMapReady Method
  // -----------------------------------------------------------------------------------------------

  @Override
  public void onMapReady(GoogleMap googleMap) {
    map = googleMap;

    // The permitted branch wires the interactive map; the other branch locks every gesture.
    if(isLocationPermission) {
      // 권한 체크 RunTime Permission 때문에
      if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
              && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
              ) {
        // Without either location permission this returns early, so no camera listener is
        // installed and listener.onMapReady is never called.
        return;
      }

      // Zoom 0 is the most zoomed-out view; the first camera-change reports then bring zoomLevel
      // up to the real zoom.
      map.moveCamera(CameraUpdateFactory.zoomTo(0));
      map.setMyLocationEnabled(true);
      map.setOnMarkerClickListener(this);

      // デフォルトUISetting
      map.getUiSettings().setMapToolbarEnabled(false);
      map.getUiSettings().setRotateGesturesEnabled(false);
      map.getUiSettings().setMyLocationButtonEnabled(false);

      // On drag the overrides hide the selected-marker label. On release they reset zoomLevel to
      // 0, so the next reCalcZoomLevel adopts the camera's zoom.
      new MapStateListener(map, mapFragment, null) {
        @Override
        public void mapDrag() {
          super.mapDrag();
          hideSelectedMarkerNameText();
        }

        @Override public void onMapReleased() {
          super.onMapReleased();
          zoomLevel = 0;
        }
      };

      map.setOnCameraChangeListener(cameraPosition -> {
        zoomLevel = cameraPosition.zoom;
        // The flag passed here is false for the first camera change and true for every later one,
        // since curLatLng becomes non-null after the first.
        listener.onCameraChangedForZoom(zoomLevel, isMapFirstZoomModified);

        if(curLatLng != null) {
          isMapFirstZoomModified = true;
        }

        // Targets are compared as five-decimal strings, so 37.123456 and 37.123458 both format as
        // 37.12346 and the move is not reported. A change right after setPlacesItemClicked is also
        // skipped.
        if (!isPlacesItemClicked && curLatLng != null) {
          DecimalFormat formatter = new DecimalFormat(".#####");
          String curLat = formatter.format(curLatLng.latitude);
          String curLng = formatter.format(curLatLng.longitude);
          String newLat = formatter.format(map.getCameraPosition().target.latitude);
          String newLng = formatter.format(map.getCameraPosition().target.longitude);

          if (!curLat.equals(newLat) || !curLng.equals(newLng)) {
            listener.onCameraChanged(map.getCameraPosition().target);
          }
        }

        // curLatLng is updated only after the comparison, so each change is measured against the
        // previous target.
        curLatLng = new LatLng(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);
        isPlacesItemClicked = false;

        // The initial camera at (0,0) does not count; the first target away from zero on both axes
        // is reported once, even when it was skipped above.
        if (isMapFirstTimeLoad && curLatLng.latitude != 0 && curLatLng.longitude != 0) {
          isMapFirstTimeLoad = false;
          listener.onCameraChanged(map.getCameraPosition().target);
        }

      });

    } else {
      // With the map disabled all gestures are off, but listener.onMapReady below is still called.
      map.getUiSettings().setScrollGesturesEnabled(false);
      map.getUiSettings().setZoomControlsEnabled(false);
      map.getUiSettings().setAllGesturesEnabled(false);
      map.getUiSettings().setMapToolbarEnabled(false);
      map.getUiSettings().setCompassEnabled(true);

      // Map state callbacks are ignored when the map is disabled
      new MapStateListener(map, mapFragment, null) {
        @Override public void onMapTouched() {
        }

        @Override public void onMapReleased() {
        }

        @Override public void onMapUnsettled() {
        }

        @Override public void onMapSettled() {
        }

        @Override
        public void onMapDrag() {
        }

        @Override
        public void onMapZoomInOut() {
        }
      };
    }

    listener.onMapReady();
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // Returning false keeps the map's default marker behaviour of centring the camera and opening
    // the info window, in addition to showing the name label.
    showSelectedMarkerNameText();

    return false;
  }

  // endregion



  // -----------------------------------------------------------------------------------------------
  // region >> MapLayoutListener
  // -----------------------------------------------------------------------------------------------

  public interface MapLayoutListener {
    void onMapReady();
    void onCameraChanged(LatLng latLng);
    /**
     * isLeadTakeOffZoomChange receives isMapFirstZoomModified, which is false only for the first
     * camera change.
     */
    void onCameraChangedForZoom(float zoom, boolean isLeadTakeOffZoomChange);
    void onMoveMyLocationBtnClicked();
  }

  /**
   * Must be called before any button click or createMapFragment, since both use the listener
   * without checking it for null.
   */
  public void setMapLayoutListener(MapLayoutListener listener) { this.listener = listener; }

  // endregion


}
