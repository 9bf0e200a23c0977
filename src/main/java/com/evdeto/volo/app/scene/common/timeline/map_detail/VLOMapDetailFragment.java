/*
 * Opens a map page for one MapItem. onFragmentViewCreated titles the toolbar and prepares the map
 * layout. onFragmentAnimated then creates the map fragment, and the layout calls onMapReady, which
 * places the marker, moves the camera and shows or hides the place name. mapItem is the only
 * state: it is set from the arguments and read by both the title step and the marker step.
 */
package com.evdeto.volo.app.scene.common.timeline.map_detail;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.google.android.gms.maps.model.LatLng;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.timeline.map_detail.layout.MapDetailLayout;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.MapItem;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.SlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

/**
 * 타임라인 지도 셀을 눌렀을 때 여는 지도 상세 화면. 장소에 마커 하나를 두고 그 이름을 보여 주며,
 * 지도는 움직이고 확대할 수 있다. 뒤로 가기로 닫는다.
 */
@FragmentWithArgs
public class VLOMapDetailFragment extends BaseFragment<VLOMapDetailView, VLOMapDetailPresenter>
        implements VLOMapDetailView, MapDetailLayout.MapDetailLayoutListener {

    /**
     * Optional in the builder; without it the map opens with no marker.
     */
    @Arg(required = false)
    MapItem mapItem;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.clayout_map_detail) MapDetailLayout mapDetailLayout;

    /**
     * Public no-argument constructor that the framework uses to recreate the fragment; mapItem
     * arrives only through the argument Bundle.
     */
    public VLOMapDetailFragment() {}

    //----------------- Override BaseFragment Life Cycle

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_map_detail;
    }

    @Override
    public VLOMapDetailPresenter createPresenter() {
        return new VLOMapDetailPresenter();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public PageAnimator onCreatePageAnimator() {
        return new SlideTransformer();
    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        // An item with a null or empty placeName falls back to the generic location title, the
        // same test that onMapReady uses for the name label.
        if (mapItem != null && !TextUtils.isEmpty(mapItem.placeName)) {
            toolbar.setTitle(mapItem.placeName);
        } else {
            toolbar.setTitle(R.string.menuButton_Location);
        }
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the same onBackPressed path as the back key, so both close the page
                // the same way.
                onBackPressed();
            }
        });

        // The listener must be set before createMapFragment, which casts it to Fragment.
        mapDetailLayout.setMapDetailLayoutListener(this);
        mapDetailLayout.initMapLayout();

        VLOAnalyticsManager.sendGAScreen("MapDetail");
    }

    @Override
    public void onFragmentAnimated(int direction) {
        super.onFragmentAnimated(direction);

        // the map is created once the page has animated in
        if (direction == 1) {
            mapDetailLayout.createMapFragment();
        }
    }

    //------------------ MapDetailLayoutListener

    @Override
    public void onMapReady() {
        // Without an item, the map stays as initMapLayout left it, with no marker and no name
        // label.
        if (mapItem == null) {
            return;
        }

        // Latitude and longitude are taken from the item as they are and are not checked, so an
        // item at 0,0 puts the marker and camera at that point.
        LatLng latLng = new LatLng(mapItem.latitude, mapItem.longitude);
        mapDetailLayout.showMapMarker(latLng);
        mapDetailLayout.moveMapCamera(latLng, true);

        if (!TextUtils.isEmpty(mapItem.placeName)) {
            mapDetailLayout.changeSelectedMarkerNameText(mapItem.placeName);
            mapDetailLayout.showSelectedMarkerNameText();
        } else {
            mapDetailLayout.hideSelectedMarkerNameText();
        }
    }

    /**
     * Camera movements need no response here, because the marker and label are set once in
     * onMapReady.
     */
    @Override
    public void onCameraChanged(LatLng latLng) {
    }

    @Override
    public void onCameraChangedForZoom(float zoom) {
    }
}
