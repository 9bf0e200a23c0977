/*
 * Edits one route node's place and date/time on a map screen and hands the edited node back as an
 * OK result. When the view is created, the fragment registers itself as listener of the date-time,
 * map, search-bar and places-list layouts and passes the travel and node arguments to the
 * presenter; once the page animation reports state 1, it checks location permission and creates
 * the map. Camera moves, searches and list taps go to the presenter, which calls back through the
 * view methods here to draw markers, lists and dates. All of these paths share actionbarItemMenu,
 * the single toolbar action view: its enabled flag is turned on by edits, and back or navigation
 * asks for confirmation only while it is on. Done calls the presenter, and doneForDismiss stores
 * the presenter's node under EXTRA_ROUTE_NODE and closes.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.LatLng;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout.MapLayout;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout.PlacesListLayout;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout.SearchBarLayout;
import com.evdeto.volo.app.scene.common.extra.calendar.VLOCalendarFragmentBuilder;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.datetime.DateTimeLayout;
import com.evdeto.volo.component.layout.dialog.DialogLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLORouteNode;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

import org.joda.time.DateTime;

@FragmentWithArgs
public class VLONodeEditorFragment extends BaseFragment<VLONodeEditorView, VLONodeEditorPresenter> implements View.OnClickListener, VLONodeEditorView, DateTimeLayout.DateTimeLayoutListener, MapLayout.MapLayoutListener, SearchBarLayout.SearchBarLayoutListener, PlacesListLayout.PlacesListLayoutListener, DialogLayout.DialogLayoutListener, ActivityCompat.OnRequestPermissionsResultCallback  {

    /**
     * Key under which doneForDismiss stores the edited node in the result Request.
     */
    public static final String EXTRA_ROUTE_NODE = "EXTRA_ROUTE_NODE";

    /**
     * Length in milliseconds of the collapse and expand animation of searchModeAnimateLayout.
     */
    private static final int WRITE_SEARCH_MODE_ANIMATE_DURATION = 250;
    /**
     * Request code for the calendar screen; onFragmentResult handles only this code, and it does
     * not clash with REQUEST_PERMISSION because it comes through fragment results.
     */
    private static final int REQ_DATE_PICKER = 1;
    /**
     * Tag of the custom-place dialog; both dialog button callbacks act only when the tag matches
     * it.
     */
    private static final String DIALOG_TAG_CREATE_LOCATION_INFO = "CREATE_LOCATION_INFO";

    /* PERMISSION GUIDE */
    private static final int REQUEST_PERMISSION = 1;
    /**
     * Obtained in onFragmentViewCreated; onFragmentAnimated reads it to see whether GPS is on.
     */
    private LocationManager locationManager;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.clayout_date_time) DateTimeLayout dateTimeLayout;
    @Bind(R.id.clayout_map) MapLayout mapLayout;
    @Bind(R.id.clayout_search_bar) SearchBarLayout searchBarLayout;
    @Bind(R.id.clayout_places_list) PlacesListLayout placesListLayout;
    @Bind(R.id.llayout_search_mode_animate) LinearLayout searchModeAnimateLayout;
    @Bind(R.id.clayout_progress_bar) ProgressBarLayout progressBarLayout;

    /**
     * travel and routeNode are dereferenced without null checks in onFragmentViewCreated,
     * initWithArgs and onMapReady, so callers must pass them; lastLog is checked for null before
     * use.
     */
    @Arg(required = false) VLOTravel travel;
    @Arg(required = false) VLORouteNode routeNode;
    @Arg(required = false) VLOLog lastLog;
    /**
     * When true, a date, time or zoom change enables done even if no place is selected.
     */
    @Arg(required = false) boolean isModified;

    /**
     * Action view of the one menu item currently inflated (GPS in search mode, done otherwise),
     * replaced by each updateTopBarBtnStatus call; its enabled flag also decides whether
     * doneAcition asks for confirmation.
     */
    private View actionbarItemMenu;
    /**
     * Full height of searchModeAnimateLayout, read just after the map fragment is created;
     * animateSearchMode expands back to this height when search mode ends.
     */
    private int searchModeAnimateHeight;
    /**
     * Custom-place dialog currently shown; set in showDialogTypePopUp02 and dismissed by its
     * button callbacks.
     */
    private DialogLayout dialogLayout;

    @Override protected int	getLayoutRes() {
        return R.layout.fragment_map_editor;
    }

    @Override public VLONodeEditorPresenter createPresenter() {
        return new VLONodeEditorPresenter();
    }

    @Override public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        toolbar.setTitle(R.string.searchPlace_navigationBarTitle_New);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.inflateMenu(R.menu.menu_done);
        // In search mode, the navigation arrow leaves search mode, and if the keyboard is open it
        // first closes the keyboard with the leave job queued, so the animation runs after the
        // keyboard hides; outside search mode it behaves like back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (searchBarLayout.isSearchMode()) {
                    if (! KeyboardVisibility.isKeyboardVisible(getActivity())) {
                        getReverseAnimateSearchModeJob().run();
                    } else { // 키보드가 올라와 있으면
                        searchBarLayout.setJobAfterHideKeyboard(getReverseAnimateSearchModeJob());
                        searchBarLayout.clearFocusSearchTxtEdit();
                    }
                } else { // not searchMode
                    doneAcition();
                }
            }
        });
        dateTimeLayout.setDateTimeLayoutListener(this);

        mapLayout.setMapLayoutListener(this);
        searchBarLayout.setSearchBarLayoutListener(this);
        placesListLayout.setPlacesListLayoutListener(this);

        mapLayout.initMapLayout(getActivity());
        searchBarLayout.initSearchBarLayout(getActivity());
        placesListLayout.initPlacesListLayout();
        dateTimeLayout.initDateTimeLayout(travel);

        // Showing the keyboard enters search mode and hiding it leaves search mode, until another
        // path, such as the search action, swaps in a different hide job.
        searchBarLayout.setJobAfterShowKeyboard(getAnimateSearchModeJob());
        searchBarLayout.setJobAfterHideKeyboard(getReverseAnimateSearchModeJob());

        locationManager = (LocationManager)getContext().getSystemService(Context.LOCATION_SERVICE);

        // This is the first assignment of actionbarItemMenu, so it must run before any callback
        // that enables or disables it.
        updateTopBarBtnStatus();

        // The selected date set by initWithArgs may be overwritten just below for travels without
        // dates.
        initWithArgs();

        // A travel without dates hides the date/time row and, when there is a last log, takes that
        // log's instant converted into the log's own time zone.
        if (! travel.hasDate) {
            if (lastLog != null) {
                getPresenter().saveSelectedDateTime(lastLog.date.withZone(lastLog.timezone.getDateTimeZone()));
                getPresenter().loadDisplayDateTime();
            }

            dateTimeLayout.setVisibility(View.GONE);
        }

        VLOAnalyticsManager.sendGAScreen("RouteNodeEditor");
    }

    @Override public void onFragmentActivated() {
        super.onFragmentActivated();

        // With ADJUST_PAN the window pans rather than resizes when the keyboard appears.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override public void onFragmentAnimated(int transitState) {
        super.onFragmentAnimated(transitState);

        // When permission is missing, the map is created later in onRequestPermissionsResult; when
        // it is present, the map is created now and the height of the search-mode area is recorded
        // for animateSearchMode.
        if (transitState == 1) {
            if (! checkPermmission()) {
                requestPermmission();
            } else {
                mapLayout.createMapFragment();

                searchModeAnimateHeight = searchModeAnimateLayout.getHeight();
            }

            // The GPS check runs whether or not permission was just requested, so the GPS dialog
            // and the permission prompt can both appear.
            if (! locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                alertCheckGPS();
            }
        }
    }

    @Override public PageAnimator onCreatePageAnimator() {
        return new VerticalSlideTransformer();
    }

    @Override public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled calendar leaves the date unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_DATE_PICKER:
                    // Same rule as onTimeSet: with no place selected and isModified false, done
                    // stays disabled; otherwise the change marks the list modified and enables
                    // done.
                    if (! placesListLayout.isHasSelectedItem() && ! isModified) {
                        actionbarItemMenu.setEnabled(false);
                    } else {
                        placesListLayout.setModified(true);
                        actionbarItemMenu.setEnabled(true);
                    }

                    // This keeps the wall-clock time and moves it into the selected zone. Example:
                    // 10:00 at +09:00 gives 10:00 at +01:00.
                    DateTime dateTime = (DateTime)data.getSerializableExtra("EXTRA_SELECTED_DATE");
                    dateTime = dateTime.withZoneRetainFields(dateTimeLayout.getSelectedDateTime().getZone());
                    getPresenter().saveSelectedDateTime(dateTime);

                    getPresenter().loadSelectedDateTime();
                    break;
            }
        }
    }

    @Override public void onBackPressed() {
        doneAcition();
    }

    @Override public void onCalendarLayoutClicked() {
        // Opens the calendar on the current selected date; its answer returns to onFragmentResult
        // under REQ_DATE_PICKER.
        startFragmentForResult(new VLOCalendarFragmentBuilder()
                .selectedDateTime(dateTimeLayout.getSelectedDateTime())
                .travel(travel)
                .build(),
                REQ_DATE_PICKER);
    }

    @Override public void onTimeLayoutClicked() {
        dateTimeLayout.showDialogTime();
    }

    /**
     * A time from the dialog is saved as the display date-time, whereas a calendar result replaces
     * the selected date-time.
     */
    @Override public void onTimeSet(DateTime selectedDateTime) {
        if (! placesListLayout.isHasSelectedItem() && ! isModified) {
            actionbarItemMenu.setEnabled(false);
        } else {
            placesListLayout.setModified(true);
            actionbarItemMenu.setEnabled(true);
        }

        getPresenter().saveDisplayDateTime(selectedDateTime);
    }

    @Override public void onDialogDismiss() {

    }

    /**
     * A node without a place centres the map on the device location; a node with one searches
     * around its saved coordinates by its name with accuracy 0, then shows the item the presenter
     * reports as selected.
     */
    @Override public void onMapReady() {
        if (routeNode.place == null) {
            getPresenter().loadMyLocation();
        } else {
            LatLng latLng = new LatLng(routeNode.place.coordinates.latitude, routeNode.place.coordinates.longitude);
            getPresenter().loadLocationPlaces(latLng, routeNode.place.name, 0);

            MapLocationItem selectedMapLocationItem = getPresenter().loadMapLocationSelectedItem();
            getPresenter().loadSelectedLocation(selectedMapLocationItem);
        }
    }

    @Override public void onMoveMyLocationBtnClicked() {
        getPresenter().loadMyLocation();
    }

    @Override public void onCameraChangedForZoom(float zoomLevel, boolean isMapFirstZoomModified) {
        // && binds tighter than ||, so done is disabled when there is no selected place and
        // isModified is false, or whenever isMapFirstZoomModified is false; for example, a
        // selected place with isMapFirstZoomModified false still disables it.
        if (!placesListLayout.isHasSelectedItem() && !isModified || !isMapFirstZoomModified){
            actionbarItemMenu.setEnabled(false);
        } else {
            placesListLayout.setModified(true);
            actionbarItemMenu.setEnabled(true);
        }

        // The zoom level is saved whichever branch ran.
        getPresenter().saveCameraZoom(zoomLevel);
    }

    @Override public void onCameraChanged(LatLng curLatLng) {
        if(null != searchBarLayout) {
            int accuracy = 0;
            // An empty search text searches the visible map span, the bounds in metres truncated
            // to int (1534.8 becomes 1534); any other text uses accuracy 0.
            if (searchBarLayout.isPlaceNameEquals("")) {
                accuracy = (int) mapLayout.getVisibleBoundsMeter();
            }

            getPresenter().loadLocationPlaces(curLatLng, searchBarLayout.getPlaceName(), accuracy);
        }
    }

    @Override public void onMapSearchTextEditFocusChanged(boolean hasFocus) {

    }

    @Override public boolean onMapSearchTxtEditAction(int actionId) {

        // Searching requires the Google Play services check to report SUCCESS; otherwise a toast
        // is shown and no search runs. Returning true in both cases marks the action as handled.
        if(mapLayout.getGoogleApiAvailabilityResultCode() == ConnectionResult.SUCCESS) {

            // Only action id 6 searches, and the search runs as the hide-keyboard job, so it
            // starts after focus is cleared and the keyboard closes.
            if (actionId == 6) {
                Runnable runnable = getLoadLocationPlacesJob();

                searchBarLayout.setJobAfterHideKeyboard(runnable);
                searchBarLayout.clearFocusSearchTxtEdit();

            }
        }else{
            Toast.makeText(getContext(), getString(R.string.mapEditor_noSearch), Toast.LENGTH_SHORT).show();

        }

        return true;
    }

    /**
     * A place tap animates the map to it, shows its name, rebuilds the toolbar and reports the
     * selection to the presenter, then leaves search mode, waiting for the keyboard to close first
     * if it is open.
     */
    @Override public void onMapLocationNormalItemClicked(MapLocationItem mapLocationItem) {
        if(mapLayout.getGoogleApiAvailabilityResultCode() == ConnectionResult.SUCCESS) {
            mapLayout.setMapAnimateEnabled();

            mapLayout.setPlacesItemClicked();
            mapLayout.reCalcZoomLevel();

            mapLayout.showSelectedMarkerNameText();
            updateTopBarBtnStatus();
            getPresenter().loadSelectedLocation(mapLocationItem);

            if (! KeyboardVisibility.isKeyboardVisible(getActivity())) {
                getReverseAnimateSearchModeJob().run();
            } else { // 키보드가 올라와 있으면
                searchBarLayout.setJobAfterHideKeyboard(getReverseAnimateSearchModeJob());
                searchBarLayout.clearFocusSearchTxtEdit();
            }
        }else{
            Toast.makeText(getContext(), getString(R.string.mapEditor_noSearch), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Only opens the name dialog; the custom place is created in onDialogYesButtonClicked.
     */
    @Override public void onMapLocationCreateCustomItemClicked(MapLocationItem mapLocationItem) {
        if(mapLayout.getGoogleApiAvailabilityResultCode() == ConnectionResult.SUCCESS) {
            getShowDialogJob().run();
        }else{
            Toast.makeText(getContext(), getString(R.string.mapEditor_noSearch), Toast.LENGTH_SHORT).show();

        }

    }

    @Override public void showLoadingBar() {
        progressBarLayout.show();
    }

    @Override public void hideLoadingBar() {
        progressBarLayout.hide();
    }

    @Override public void displayMyLocation(Location location) {
        mapLayout.moveMapCamera(new LatLng(location.getLatitude(), location.getLongitude()), true);
    }

    @Override public void displaySelectedLocation(MapLocationItem selectedItem) {
        LatLng latLng = new LatLng(selectedItem.getLatitude(), selectedItem.getLongitude());

        // The marker is placed before the camera moves to the same point, and the name label is
        // shown before its text is set.
        mapLayout.showMapMarker(latLng);
        mapLayout.moveMapCamera(latLng, false);

        mapLayout.showSelectedMarkerNameText();
        mapLayout.changeSelectedMarkerNameText(selectedItem.getName());
    }

    @Override public void showMapLocationListEmptyMessage() {
        placesListLayout.showMapLocationListEmptyMessageLayout();
    }

    @Override public void hideMapLocationListEmptyMessage() {
        placesListLayout.hideMapLocationListEmptyMessageLayout();
    }

    /**
     * Rebuilds the toolbar's single action for the current mode. The old view's listener is
     * removed first so the replaced view no longer reaches onClick.
     */
    @Override public void updateTopBarBtnStatus() {
        if (toolbar.getMenu() != null) {
            toolbar.getMenu().clear();
        }
        if (actionbarItemMenu != null) {
            actionbarItemMenu.setOnClickListener(null);
        }
        
        if (searchBarLayout.isSearchMode()) {
            toolbar.inflateMenu(R.menu.menu_gps);
            actionbarItemMenu = toolbar.getMenu().findItem(R.id.action_position).getActionView();
            // The view is given the menu item's id so onClick can tell GPS from done by view id.
            actionbarItemMenu.setId(R.id.action_position);
            actionbarItemMenu.setOnClickListener(this);
        } else { // not search mode
            toolbar.inflateMenu(R.menu.menu_done);
            actionbarItemMenu = toolbar.getMenu().findItem(R.id.action_done).getActionView();
            actionbarItemMenu.setId(R.id.action_done);
            actionbarItemMenu.setOnClickListener(this);
            // This reads placesListLayout's own modified flag, not the isModified argument: done
            // is enabled only when the list is modified and a place is selected.
            if (placesListLayout.isModified()) {
                actionbarItemMenu.setEnabled(placesListLayout.isHasSelectedItem());
            } else {
                actionbarItemMenu.setEnabled(false);
            }
        }
    }

    @Override public void onClick(View view) {
        if (view.getId() == R.id.action_position) {
            getPresenter().loadMyLocation();
        } else if (view.getId() == R.id.action_done) {
            getPresenter().doneAddMapLog();
        }
    }

    @Override public void changeSelectedDateTime(DateTime selectedDateTime) {
        dateTimeLayout.changeSelectedDateTime(selectedDateTime);
    }

    @Override public void changeDisplayDateTime(DateTime displayDateTime) {
        dateTimeLayout.changeDisplayDateTime(displayDateTime);
    }

    @Override public void doneForDismiss() {
        Request fragmentResult = new Request();
        fragmentResult.putExtra(EXTRA_ROUTE_NODE, getPresenter().loadVLORouteNode());
        setResult(Activity.RESULT_OK, fragmentResult);

        finish();
    }

    @Override public void renderMapLocationList(List<MapLocationItem> mapLocationItemList) {
        placesListLayout.setLocationItemList(mapLocationItemList);

        // The count text is one less than the list size; for example, 5 items show "4".
        searchBarLayout.changeSearchCountText((mapLocationItemList.size() - 1) + "");
    }

    @Override public void onDialogNoButtonClicked(String tag) {
        // Cancel only closes the dialog.
        if (tag.equals(DIALOG_TAG_CREATE_LOCATION_INFO)) {
            dialogLayout.dismiss();
        }
    }

    @Override public void onDialogYesButtonClicked(String tag, String text) {
        if (tag.equals(DIALOG_TAG_CREATE_LOCATION_INFO)) {
            // An empty name closes the dialog without creating anything. A non-empty name places a
            // marker labelled with it at the camera centre, sends the same point and name to the
            // presenter, and rebuilds the toolbar.
            if (text.length() > 0) {
                mapLayout.showMapMarker(mapLayout.getMapCurLatLng());
                mapLayout.showSelectedMarkerNameText();
                mapLayout.changeSelectedMarkerNameText(text);

                getPresenter().loadCustomItemLocationPlaces(mapLayout.getMapCurLatLng(), text);

                updateTopBarBtnStatus();
            }
            dialogLayout.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults (a cancelled request) is no success, and neither is a single
        // denied permission; either disables the map.
        boolean isSuccess = grantResults.length > 0;
        switch (requestCode) {
            case REQUEST_PERMISSION: {
                // Any single entry that is not granted makes the whole request a failure.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isSuccess = false;
                    }
                }
            }
            break;
        }

        if (!isSuccess) {
            mapLayout.setMapEnabled(false);
        }

        // The map is created and the height measured whatever the outcome; a failure only disables
        // the map first.
        mapLayout.createMapFragment();
        searchModeAnimateHeight = searchModeAnimateLayout.getHeight();
    }

    /**
     * Selected date priority: the node's addToBelowDate, which also locks the calendar; otherwise,
     * for a node without a date, the timeline's last log time in that timeline's zone, but only
     * while the travel is being written. A node with its own date sets nothing here.
     */
    private void initWithArgs() {
        getPresenter().saveVLOTravel(travel);
        // RouteNode
        getPresenter().saveVLORouetNode(routeNode);

        if (routeNode.addToBelowDate != null) {
            getPresenter().saveSelectedDateTime(routeNode.addToBelowDate);
            dateTimeLayout.disabledCalendarLayout();
        } else if (routeNode.date == null) {
            // 여행이 write 되고 있는 상태면 타임라인의 마지막 로그 시간을 사용
            Context context = getContext();
            if (Utility.isOnWriting(context, travel)) {
                getPresenter().saveSelectedDateTime(Utility.getTimelineLastLogDateTime(context, travel).withZone(Utility.getTimelineLastDateTimeZone(context, travel)));
            }
        }
    }

    /**
     * Returned as a Runnable so the search bar can run it after the keyboard shows; each animation
     * is followed by rebuilding the toolbar for the new mode.
     */
    private Runnable getAnimateSearchModeJob() {
        return () -> {

            animateSearchMode(true);

            updateTopBarBtnStatus();
        };
    }

    private Runnable getReverseAnimateSearchModeJob() {
        return () -> {
            animateSearchMode(false);

            updateTopBarBtnStatus();
        };
    }

    /**
     * The camera centre and the search text are read when the job runs, after the keyboard hides,
     * not when the job is built.
     */
    private Runnable getLoadLocationPlacesJob() {
        return () -> {
            int accuracy = 0;
            if (searchBarLayout.isPlaceNameEquals("")) {
                accuracy = (int) mapLayout.getVisibleBoundsMeter();
            }

            getPresenter().loadLocationPlaces(mapLayout.getMapCurLatLng(), searchBarLayout.getPlaceName(), accuracy);
        };
    }

    /**
     * Entering search mode animates the area to height 0 and alpha 0, and leaving restores
     * searchModeAnimateHeight and alpha 1, over 250 ms with fast-out-slow-in easing.
     */
    private void animateSearchMode(boolean searchMode) {
        ObjectAnimator mapViewAreaLayoutAnimator;

        mapViewAreaLayoutAnimator = ViewPropertyObjectAnimator.animate(searchModeAnimateLayout).height(searchMode ? 0 : searchModeAnimateHeight).alpha(searchMode ? 0 : 1).get();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(mapViewAreaLayoutAnimator);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.setDuration(WRITE_SEARCH_MODE_ANIMATE_DURATION);
        animatorSet.start();
    }

    private Runnable getShowDialogJob() {
        return () -> showDialogTypePopUp02(
                getString(R.string.mapContainerView_customlocationalert_title),
                getString(R.string.mapContainerView_customlocationalert_subtitle));
    }

    private void showDialogTypePopUp02(String title, String msg1) {

        // An open keyboard is closed with the leave job queued, so the dialog appears outside
        // search mode.
        if (KeyboardVisibility.isKeyboardVisible(getActivity())) {
            searchBarLayout.setJobAfterHideKeyboard(getReverseAnimateSearchModeJob());
            searchBarLayout.clearFocusSearchTxtEdit();
        }

        FragmentManager fm = getFragmentManager();
        dialogLayout = DialogLayout.setDialogTypePopUp02(title,
                msg1,
                getString(R.string.dialogLayout_cancel),
                getString(R.string.dialogLayout_ok),
                true,
                true);
        dialogLayout.setDialogLayoutListener(this);
        // Not cancelable, so only its two buttons close it.
        dialogLayout.setCancelable(false);
        dialogLayout.show(fm, DIALOG_TAG_CREATE_LOCATION_INFO);
    }

    /* PERMISSION GUIDE */

    /* 퍼미션 체크 */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkPermmission() {
        // Returns true only when both coarse and fine location are granted; if either is missing,
        // both are requested.
        int locationPermissionCheck1 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int locationPermissionCheck2 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);

        if ((locationPermissionCheck1 == PackageManager.PERMISSION_GRANTED) && (locationPermissionCheck2 == PackageManager.PERMISSION_GRANTED)) {
            return true;
        }

        return false;
    }

    /* 퍼미션이 없을 때 요청 */
    private void requestPermmission() {
        // The answer arrives in onRequestPermissionsResult under REQUEST_PERMISSION.
        requestPermissions(
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                },
                REQUEST_PERMISSION
        );
    }

    /**
     * GPS prompt that cannot be cancelled: the positive button opens the system location settings
     * and the negative button only closes the dialog.
     */
    private void alertCheckGPS() {
        final AlertDialog.Builder builder =  new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.dialogLayout_gps_check_title))
                .setMessage(getString(R.string.dialogLayout_gps_check_msg))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.dialogLayout_gps_check_positive_btn), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(gpsIntent);
                    }
                })
                .setNegativeButton(getString(R.string.dialogLayout_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // The colour is set in onShow because AlertDialog buttons exist only once the
                // dialog is shown.
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(getContext(), R.color.aaaaaa));
            }
        });
        alertDialog.show();
    }

    private void showDialog(final String show_msg_title, final String show_msg1, final String show_msg2){

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        // The message is the two texts joined by a carriage return and line feed.
        alert.setMessage(show_msg1+"\r\n"+show_msg2);
        alert.setNegativeButton(R.string.dialogLayout_write_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.dialogLayout_write_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The Handler is created on the thread running this click, and the fragment
                // finishes 300 ms after the dialog is dismissed.
                Handler h = new Handler();
                h.postDelayed(VLONodeEditorFragment.this::finish,300);
            }
        }).show();
    }

    private void doneAcition(){
        // Confirmation is shown only while done is enabled; otherwise the fragment closes at once.
        if (actionbarItemMenu.isEnabled()) {
            showDialog(getContext().getString(R.string.dialogLayout_write_cancel),
                    getContext().getString(R.string.dialogLayout_write_cancel_msg1),
                    getContext().getString(R.string.dialogLayout_write_cancel_msg));
        } else {
            finish();
        }
    }
}
