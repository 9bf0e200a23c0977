/*
 * Renders a timeline row for a map location: a map with a marker, a place name and an optional
 * caption. The constructor creates the MapView and asks for its GoogleMap asynchronously. Until
 * onMapReady stores the map, onSetValues only updates the texts and setMapLocation does nothing;
 * onMapReady then draws the location of the item bound at that time. Tapping the map area checks
 * Google Play services and posts a MoveMapDetailFragmentEvent on the app event bus, unless
 * order-change mode is on. A caption's line count is measured once, cached in the item, and used
 * to choose the caption's alignment.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.adapter.TimelineRecyclerViewAdapter;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.FacebookShareContentEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.MoveMapDetailFragmentEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;

public class MapItemViewHolder extends TimelineBaseViewHolder implements OnMapReadyCallback, TimelineRecyclerViewAdapter.MapItemCaptureListener {

    /**
     * Request code passed to the Play services error dialog, so the host activity can recognise
     * the result of that dialog.
     */
    public static final int REQUEST_GOOGLE_PLAY_SERVICES = 1972;

    @Bind(R.id.flayout_google_map_wrapper)      FrameLayout     googleMapWrapperLayout;
    @Bind(R.id.mapview)                         MapView         mapview;
    @Bind(R.id.text_marker_name)                TextView        markerNameText;
    @Bind(R.id.text_caption)                    TextView        captionText;
    @Bind(R.id.llayout_order_selected)          LinearLayout    orderSelectedLayout;

    /**
     * Host activity, which is needed to show the Play services error dialog fragment.
     */
    private Activity activity;

    /**
     * Null until onMapReady runs, and every drawing path checks it first.
     */
    private GoogleMap map;

    public MapItemViewHolder(Context context, View v, Activity activity) {
        super(context, v);

        this.activity = activity;

        // onCreate with a null bundle starts the MapView without saved state. getMapAsync then
        // delivers the map to this holder's onMapReady.
        mapview.onCreate(null);
        mapview.getMapAsync(this);

    }

    @Override
    public void onSetValues(TimelineBaseItem item, int position,
                            boolean isViewMode, boolean isOrderChangeMode,
                            boolean isSelectedItem, boolean isOrderChangeModeSelectedNextItem) {
        super.onSetValues(item, position, isViewMode, isOrderChangeMode, isSelectedItem, isOrderChangeModeSelectedNextItem);

        // This does nothing while the map is still null; in that case onMapReady draws the
        // location later.
        setMapLocation(getMapItem().getLatitude(), getMapItem().getLongitude());
        markerNameText.setText(getMapItem().getPlaceName());

        // A null or empty caption takes the else branch and hides the caption text.
        if(getMapItem().getCaption() != null && !TextUtils.isEmpty(getMapItem().getCaption())) {
            captionText.setVisibility(View.VISIBLE);
            captionText.setText(getMapItem().getCaption());

            //레이아웃이 완료가 되었을때 한번만 TimelineBaseItem에 저장할수 있도록 한다.
            //만일 TimelineBaseItem에 한번도 라인수를 저장한적이 없다면
            //리스너를 등록한다.
            if(getTimelineBaseItem().getTextLineCount() == 0) {
                captionText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The listener removes itself on the first layout pass, so the count is
                        // measured and stored once rather than on every later layout.
                        captionText.removeOnLayoutChangeListener(this);
                        //확인한 라인카운트를 해당 위치의 TimelineBaseItem에 저장한다.
                        int lineCount = captionText.getLineCount();
                        getTimelineBaseItem().setTextLineCount(lineCount);
                        showCaption(lineCount);
                    }
                });
            } else {
                //TimelineBaseItem에 저장되어 있는 라인수를 사용한다.
                int lineCount = getTimelineBaseItem().getTextLineCount();
                showCaption(lineCount);
            }
        } else {
            captionText.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.view_map)
    public void onMapViewClicked() {
        // isOrderChangeMode comes from the base holder, and taps do nothing while rows are being
        // reordered.
        if(!isOrderChangeMode) {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();

            int result = googleAPI.isGooglePlayServicesAvailable(getContext());
            // When Play services is missing or unusable, the standard error dialog is shown on the
            // activity instead of opening the detail screen.
            if (result != ConnectionResult.SUCCESS) {
                googleAPI.showErrorDialogFragment(activity, result, REQUEST_GOOGLE_PLAY_SERVICES);
            } else {
                // The holder does not navigate itself; the detail screen is reached through the
                // event bus with the bound item attached.
                VoloApplication.getEventBus().post(new MoveMapDetailFragmentEvent(MoveMapDetailFragmentEvent.Type.MAP_DETAIL, getTimelineBaseItem()));
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The maps library is initialised before drawing because BitmapDescriptorFactory needs it
        // to build the marker icon.
        MapsInitializer.initialize(getContext());

        // onSetValues may already have run while the map was null, so the current item is drawn
        // here.
        if (map != null) {
            updateMapContents(getMapItem().getLatitude(), getMapItem().getLongitude());
        }
    }

    @Override
    public void onMapItemLink() {
        // Posts a SHARE_LINK share event with no content object attached.
        VoloApplication.getEventBus().post(new FacebookShareContentEvent(FacebookShareContentEvent.Type.SHARE_LINK, null));
    }

    // Getter & Setter
    public MapView getMapview() {
        return mapview;
    }

    //private
    private void showCaption(int lineCount) {
        // Two or more lines are aligned left and a single line is centred. For example, 3 gives
        // LEFT, while 1 or an unmeasured 0 gives CENTER_HORIZONTAL.
        if (lineCount > 1) {
            captionText.setGravity(Gravity.LEFT);
        } else {
            captionText.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    private void setMapLocation(double latitude, double longitude) {
        // Callers may reach this before onMapReady, so the null check skips drawing until the map
        // exists.
        if (map != null) {
            updateMapContents(latitude, longitude);
        }
    }

    private void updateMapContents(double latitude, double longitude) {
        // Remove all map overlays
        map.clear();

        LatLng pos = new LatLng(latitude, longitude);

        // Add a marker in current location, and move the camera.
        MarkerOptions markerOptions = new MarkerOptions().position(pos)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker));
        Marker marker = map.addMarker(markerOptions);
        marker.showInfoWindow();

        // Gestures and zoom controls are switched off so the map stays fixed inside the row; only
        // the compass stays enabled.
        map.getUiSettings().setScrollGesturesEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setCompassEnabled(true);

        // Each redraw replaces the map-click listener with one that does nothing; opening the
        // detail screen is handled by the view_map click instead.
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //지도 클릭은 무시한다.
            }
        });

        // The camera jumps to the marker at the item's stored zoom level without animating.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, getMapItem().getZoomLevel()));
    }
}
