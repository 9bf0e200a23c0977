/*
 * A location editor screen for a travel log. Callbacks from the date-time, map, search bar, places
 * list and dialog layouts arrive here. The fragment forwards user choices to
 * VLOMapEditorPresenter, which calls back through the VLOMapEditorView methods to move the camera,
 * show markers, fill the list and leave the screen. A search mode, entered and left through
 * keyboard show and hide jobs run by the search bar, collapses or restores an animated area and
 * swaps the toolbar menu between a caption/position set and a caption/done set. The enabled state
 * of the Done button marks whether edits exist: it decides whether leaving asks for confirmation.
 * The map fragment is created only after the location permission check, once the enter animation
 * reports mode 1.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor;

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
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.LatLng;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.map_editor.caption.VLOMapEditorCaptionFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout.MapLayout;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout.PlacesListLayout;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout.SearchBarLayout;
import com.evdeto.volo.app.scene.common.extra.calendar.VLOCalendarFragmentBuilder;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragmentBuilder;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.datetime.DateTimeLayout;
import com.evdeto.volo.component.layout.dialog.DialogLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;

@FragmentWithArgs
public class VLOMapEditorFragment extends BaseFragment<VLOMapEditorView, VLOMapEditorPresenter> implements VLOMapEditorView,
        DateTimeLayout.DateTimeLayoutListener, MapLayout.MapLayoutListener, SearchBarLayout.SearchBarLayoutListener,
        PlacesListLayout.PlacesListLayoutListener, DialogLayout.DialogLayoutListener,
        ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {

    /**
     * Chooses how initWithArgs seeds the presenter: a new log, editing the passed mapLog, or a new
     * log that takes its date from the passed mapLog.
     */
    public enum Type {
        VLOMapEditorTypeDefault, VLOMapEditorTypeModification, VLOMapEditorTypeAddToBelow
    }

    /**
     * Injected fragment arguments. mapLog must be non-null for the Modification and AddToBelow
     * types because initWithArgs reads it. lastLog is read only when travel.hasDate is false.
     */
    @Arg(required = true) VLOTravel travel;
    @Arg(required = true) VLOUser user;
    @Arg(required = false) VLOMapLog mapLog;
    @Arg(required = false) Type type;
    @Arg(required = false) VLOLog lastLog;

    private static final String DIALOG_TAG_CREATE_LOCATION_INFO = "CREATE_LOCATION_INFO";
    /**
     * Request code for the calendar fragment, matched again in onFragmentResult.
     */
    public static final int REQ_DATE_PICKER = 1;
    private static final int REQUEST_PERMISSION = 0x01;
    private static final int WRITE_SEARCH_MODE_ANIMATE_DURATION = 250;

    @Bind(R.id.toolbar) Toolbar toolbar;
    /**
     * Action views of the menu currently inflated in the toolbar. updateTopBarBtnStatus reassigns
     * them each time it inflates a menu.
     */
    private View actionbarItemMenuCaption;
    private View actionbarItemMenuDone;
    private View actionbarItemMenuPosition;

    @Bind(R.id.clayout_date_time) DateTimeLayout dateTimeLayout;
    @Bind(R.id.clayout_map) MapLayout mapLayout;
    @Bind(R.id.clayout_search_bar) SearchBarLayout searchBarLayout;
    @Bind(R.id.clayout_places_list) PlacesListLayout placesListLayout;
    @Bind(R.id.llayout_search_mode_animate) LinearLayout searchModeAnimateLayout;
    @Bind(R.id.clayout_progress_bar) ProgressBarLayout progressIndicatorLayout;

    /**
     * Full height of the search-mode area, captured after the map fragment is created. The reverse
     * animation restores the area to this height.
     */
    private int searchModeAnimateHeight;
    private LocationManager locationManager;
    /**
     * Kept so the dialog callbacks can dismiss the dialog they came from.
     */
    private DialogLayout dialogLayout;

    @Override protected int getLayoutRes() {
        return R.layout.fragment_map_editor;
    }

    @Override public VLOMapEditorPresenter createPresenter() {
        return new VLOMapEditorPresenter();
    }

    @SuppressWarnings("ConstantConditions")
    @Override public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the date stays unchanged.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case REQ_DATE_PICKER:
                // A date change counts as an edit only if a place is already selected or an
                // existing log is being edited. Otherwise Done stays disabled.
                if (placesListLayout.isHasSelectedItem() || type == Type.VLOMapEditorTypeModification) {
                    placesListLayout.setModified(true);
                    actionbarItemMenuDone.setEnabled(true);
                } else {
                    actionbarItemMenuDone.setEnabled(false);
                }

                // The three steps below keep the wall-clock reading of the picked date and
                // re-anchor it in the travel's zone. For example, 10:00 picked in UTC+2 is the
                // instant 08:00Z. Adding 2h gives 10:00Z. For a UTC+9 target, subtracting 9h gives
                // 01:00Z. withZone(+9) then reads 10:00 +09:00.
                DateTime selectedDateTime = (DateTime) data.getSerializableExtra("EXTRA_SELECTED_DATE");

                // set offset from GMT to this places timezone offset for calc.
                selectedDateTime = selectedDateTime.withFieldAdded(DurationFieldType.millis(), selectedDateTime.getZone().getOffset(selectedDateTime));

                // set timezone clear.
                selectedDateTime = selectedDateTime.withFieldAdded(DurationFieldType.millis(), -dateTimeLayout.getSelectedDateTime().getZone().getOffsetFromLocal(selectedDateTime.getMillis()));

                // add timezone.
                selectedDateTime = selectedDateTime.withZone(dateTimeLayout.getSelectedDateTime().getZone());

                // The value is stored first, so the following load shows the new date.
                getPresenter().saveSelectedDateTime(selectedDateTime);

                // load a selected DateTime Areas Label.
                getPresenter().loadSelectedDateTime();

                break;
        }
    }

    @Override public void onBackPressed() {
        // Back behaves like the toolbar's navigation button. In search mode it only leaves search
        // mode, waiting for the keyboard to hide if it is shown. Otherwise it goes through
        // doneAcition.
        if (searchBarLayout.isSearchMode()) {
            if (!KeyboardVisibility.isKeyboardVisible(getActivity())) {
                getReverseAnimateSearchModeJob().run();
            } else {
                searchBarLayout.setJobAfterHideKeyboard(getReverseAnimateSearchModeJob());
                searchBarLayout.clearFocusSearchTxtEdit();
            }

        } else {
            doneAcition();
        }
    }

    @Override public PageAnimator onCreatePageAnimator() {
        return new VerticalSlideTransformer();
    }

    @Override public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        // The menu inflated here is replaced by updateTopBarBtnStatus further down, which also
        // captures the action views.
        toolbar.setTitle(R.string.menuButton_Location);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.inflateMenu(R.menu.menu_location2);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (searchBarLayout.isSearchMode()) {
                    if (!KeyboardVisibility.isKeyboardVisible(getActivity())) {
                        getReverseAnimateSearchModeJob().run();
                    } else {
                        searchBarLayout.setJobAfterHideKeyboard(getReverseAnimateSearchModeJob());
                        searchBarLayout.clearFocusSearchTxtEdit();
                    }

                } else {
                    doneAcition();
                }
            }
        });

        // Listeners are attached before each layout's init, so callbacks raised during init
        // already reach this fragment.
        dateTimeLayout.setDateTimeLayoutListener(this);
        mapLayout.setMapLayoutListener(this);
        searchBarLayout.setSearchBarLayoutListener(this);
        placesListLayout.setPlacesListLayoutListener(this);

        dateTimeLayout.initDateTimeLayout(travel);
        mapLayout.initMapLayout(getActivity());
        searchBarLayout.initSearchBarLayout(getActivity());
        placesListLayout.initPlacesListLayout();

        // The search bar runs these jobs when the keyboard appears or disappears. Showing it
        // enters search mode and hiding it leaves search mode. Other code replaces the hide job
        // temporarily to run its own step first.
        searchBarLayout.setJobAfterShowKeyboard(getAnimateSearchModeJob());
        searchBarLayout.setJobAfterHideKeyboard(getReverseAnimateSearchModeJob());

        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        // Must run before any handler touches actionbarItemMenuDone or actionbarItemMenuCaption,
        // because it is what assigns them.
        updateTopBarBtnStatus();

        // Runs after the layouts are initialized, because it sets the map zoom and may disable the
        // calendar layout.
        initWithArgs();

        // Travels without dates take their date from the last log, when there is one, and hide the
        // date-time picker.
        if (!travel.hasDate) {
            if (lastLog != null) {
                getPresenter().saveSelectedDateTime(lastLog.date.withZone(lastLog.timezone.getDateTimeZone()));
                getPresenter().loadDisplayDateTime();
            }
            dateTimeLayout.setVisibility(View.GONE);
        }

        VLOAnalyticsManager.sendGAScreen("MapEditor");
    }

    @Override public void onFragmentActivated() {
        super.onFragmentActivated();

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override public void onFragmentAnimated(int mode) {
        super.onFragmentAnimated(mode);
        // Mode 1 triggers the permission check and map creation. Every other mode makes the
        // caption button clickable again after onClick disabled it.
        if (mode == 1) {
            // check permission & create map fragment
            if (!checkPermmission()) {
                // Map creation is deferred to onRequestPermissionsResult, which runs whether or
                // not permission was granted.
                requestPermmission();
            } else {
                mapLayout.createMapFragment();
                // Measured here, after the layout has been laid out, so the reverse search
                // animation has a real target height.
                searchModeAnimateHeight = searchModeAnimateLayout.getHeight();
            }
            // The GPS prompt is shown independently of the permission result.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                alertCheckGPS();
            }
        } else {
            actionbarItemMenuCaption.setClickable(true);
        }
    }

    @Override public void onClick(View v) {
        // The action views get these ids in updateTopBarBtnStatus, which is what lets this single
        // listener tell them apart.
        if (v.getId() == R.id.action_done) {
            showLoadingBar();
            getPresenter().doneAddMapLog();

        } else if (v.getId() == R.id.action_caption) {
            showLoadingBar();
            // Blocks repeated taps while the caption step runs. onFragmentAnimated restores
            // clickability.
            actionbarItemMenuCaption.setClickable(false);
            // If the keyboard is showing, the caption job is deferred until it hides. It replaces
            // the usual leave-search-mode job for that hide.
            if (!KeyboardVisibility.isKeyboardVisible(getActivity())) {
                getDoneInputCaptionJob().run();
            } else {
                searchBarLayout.setJobAfterHideKeyboard(getDoneInputCaptionJob());
                searchBarLayout.clearFocusSearchTxtEdit();
            }

        } else if (v.getId() == R.id.action_position) {
            getPresenter().loadMyLocation();
        }
    }

// ======================================================================================================
// DateTimeLayout.DateTimeLayoutListener Method
// ======================================================================================================

    @Override public void onCalendarLayoutClicked() {
        // The result comes back to onFragmentResult under REQ_DATE_PICKER.
        startFragmentForResult(new VLOCalendarFragmentBuilder().selectedDateTime(dateTimeLayout.getSelectedDateTime())
                .travel(travel).build(), REQ_DATE_PICKER);
    }

    @Override public void onTimeLayoutClicked() {
        dateTimeLayout.showDialogTime();
    }

    @Override public void onTimeSet(DateTime dateTime) {
        // Same rule as a calendar result: the time edit enables Done only when a place is selected
        // or a log is being modified.
        if (placesListLayout.isHasSelectedItem() || type == Type.VLOMapEditorTypeModification) {
            placesListLayout.setModified(true);
            actionbarItemMenuDone.setEnabled(true);
        } else {
            actionbarItemMenuDone.setEnabled(false);
        }

        getPresenter().saveDisplayDateTime(dateTime);
    }

    @Override public void onDialogDismiss() {
    }

// ======================================================================================================
// MapLayout.MapLayoutListener Method
// ======================================================================================================

    @Override public void onMapReady() {
        // When editing, the places search is centred on the saved place with its name and radius
        // 0, and that place is then shown as selected. A new log starts from the device location
        // instead.
        if (type == Type.VLOMapEditorTypeModification) { // if Modification
            LatLng latLng = new LatLng(getPresenter().loadMapLocationSelectedItem().getLatitude()
                    , getPresenter().loadMapLocationSelectedItem().getLongitude());

            getPresenter().loadLocationPlaces(latLng, getPresenter().loadMapLocationSelectedItem().getName(), 0);
            getPresenter().loadSelectedLocation(getPresenter().loadMapLocationSelectedItem());

        } else {  // if Write
            getPresenter().loadMyLocation();
        }
    }

    @Override public void onMoveMyLocationBtnClicked() {
        getPresenter().loadMyLocation();
    }

    @Override public void onCameraChangedForZoom(float zoomLevel, boolean isMapFirstZoomModified) {
        // Done is enabled only when the zoom change is flagged as modified and there is a
        // selection or an edit in progress. Every other combination disables it.
        if ((placesListLayout.isHasSelectedItem() || type == Type.VLOMapEditorTypeModification) && isMapFirstZoomModified) {
            placesListLayout.setModified(true);
            actionbarItemMenuDone.setEnabled(true);
        } else {
            actionbarItemMenuDone.setEnabled(false);
        }

        getPresenter().saveCameraZoom(zoomLevel);
    }

    @Override public void onCameraChanged(LatLng latLng) {
        // With an empty place name the search covers the visible map, using the visible bounds in
        // meters truncated to int, for example 1523.7 becomes 1523. With a name the radius stays
        // 0.
        int radius = 0;
        // If search gets the name of the place, no need to a radius.
        if (searchBarLayout.isPlaceNameEquals("")) radius = (int) mapLayout.getVisibleBoundsMeter();
        getPresenter().loadLocationPlaces(latLng, searchBarLayout.getPlaceName(), radius);
    }

// ======================================================================================================
// SearchBarLayout.SearchBarLayoutListener Method
// ======================================================================================================

    @Override public void onMapSearchTextEditFocusChanged(boolean hasFocus) {
    }

    @Override public boolean onMapSearchTxtEditAction(int actionId) {
        // Search needs Google Play services. Any result other than SUCCESS only shows a toast.
        if (mapLayout.getGoogleApiAvailabilityResultCode() == ConnectionResult.SUCCESS) {
            // Only the Done key starts a search, and it does so after the keyboard hides, so the
            // search-mode area is restored first.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                searchBarLayout.setJobAfterHideKeyboard(getLoadLocationPlacesJob());
                searchBarLayout.clearFocusSearchTxtEdit();
            }
        } else {
            // must update google service.
            Toast.makeText(getContext(), getString(R.string.mapEditor_noSearch), Toast.LENGTH_SHORT).show();
        }
        // Returning true consumes every editor action, including the ones ignored above.
        return true;
    }

// ======================================================================================================
// PlacesListLayout.PlacesListLayoutListener Method
// ======================================================================================================

    @Override public void onMapLocationNormalItemClicked(MapLocationItem item) {
        if (mapLayout.getGoogleApiAvailabilityResultCode() == ConnectionResult.SUCCESS) {
            // These map updates run before the presenter call that marks the item selected. The
            // toolbar state is refreshed here and again when search mode is left below.
            mapLayout.setMapAnimateEnabled();

            mapLayout.setPlacesItemClicked();
            mapLayout.reCalcZoomLevel();
            mapLayout.showSelectedMarkerNameText();
            updateTopBarBtnStatus();
            getPresenter().loadSelectedLocation(item);

            if (!KeyboardVisibility.isKeyboardVisible(getActivity())) {
                getReverseAnimateSearchModeJob().run();
            } else {
                searchBarLayout.setJobAfterHideKeyboard(getReverseAnimateSearchModeJob());
                searchBarLayout.clearFocusSearchTxtEdit();
            }
        } else {
            // must update google service.
            Toast.makeText(getContext(), getString(R.string.mapEditor_noSearch), Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void onMapLocationCreateCustomItemClicked(MapLocationItem mapLocationItem) {
        // The custom place gets its name from the dialog. The marker and search are handled in
        // onDialogYesButtonClicked.
        if (mapLayout.getGoogleApiAvailabilityResultCode() == ConnectionResult.SUCCESS) {
            // Show custom location info. dialog.
            getShowDialogJob().run();
        } else {
            // must update google service.
            Toast.makeText(getContext(), getString(R.string.mapEditor_noSearch), Toast.LENGTH_SHORT).show();
        }
    }

// ======================================================================================================
// VLOMapEditorView Method
// ======================================================================================================

    @Override public void showLoadingBar() {
        progressIndicatorLayout.show();
    }

    @Override public void hideLoadingBar() {
        progressIndicatorLayout.hide();
    }

    /**
     * The camera move here passes true, unlike displaySelectedLocation, which passes false and
     * also places a marker and label.
     */
    @Override public void displayMyLocation(Location mylocation) {
        LatLng latLng = new LatLng(mylocation.getLatitude(), mylocation.getLongitude());
        mapLayout.moveMapCamera(latLng, true);
    }

    @Override public void displaySelectedLocation(MapLocationItem location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mapLayout.showMapMarker(latLng);
        mapLayout.moveMapCamera(latLng, false);
        mapLayout.showSelectedMarkerNameText();
        mapLayout.changeSelectedMarkerNameText(location.getName());
    }

    @Override public void showMapLocationListEmptyMessage() {
        placesListLayout.showMapLocationListEmptyMessageLayout();
    }

    @Override public void hideMapLocationListEmptyMessage() {
        placesListLayout.hideMapLocationListEmptyMessageLayout();
    }

    @Override public void updateTopBarBtnStatus() {
        // clear menu event listener
        if (actionbarItemMenuDone != null) actionbarItemMenuDone.setOnClickListener(null);
        if (actionbarItemMenuCaption != null) actionbarItemMenuCaption.setOnClickListener(null);
        if (actionbarItemMenuPosition != null) actionbarItemMenuPosition.setOnClickListener(null);

        // clear menu
        if (toolbar != null && toolbar.getMenu() != null) toolbar.getMenu().clear();

        // Search mode shows caption and position. Otherwise caption and done are shown. Only the
        // views of the inflated menu are reassigned, so actionbarItemMenuDone keeps its previous
        // view while in search mode.
        if (searchBarLayout.isSearchMode()) {
            toolbar.inflateMenu(R.menu.menu_location);

            this.actionbarItemMenuCaption = toolbar.getMenu().findItem(R.id.action_caption).getActionView();
            actionbarItemMenuCaption.setId(R.id.action_caption);
            this.actionbarItemMenuPosition = toolbar.getMenu().findItem(R.id.action_position).getActionView();
            actionbarItemMenuPosition.setId(R.id.action_position);

            actionbarItemMenuCaption.setOnClickListener(this);
            actionbarItemMenuPosition.setOnClickListener(this);

            // In this branch isSearchMode() is true, so the position button ends up enabled.
            actionbarItemMenuPosition.setEnabled(placesListLayout.isHasSelectedItem() || searchBarLayout.isSearchMode());
        } else {
            toolbar.inflateMenu(R.menu.menu_location2);

            this.actionbarItemMenuCaption = toolbar.getMenu().findItem(R.id.action_caption).getActionView();
            actionbarItemMenuCaption.setId(R.id.action_caption);
            this.actionbarItemMenuDone = toolbar.getMenu().findItem(R.id.action_done).getActionView();
            actionbarItemMenuDone.setId(R.id.action_done);

            actionbarItemMenuCaption.setOnClickListener(this);
            actionbarItemMenuDone.setOnClickListener(this);

            // Done is enabled only after a modification, and then only with a selected place or
            // while in search mode.
            if (placesListLayout.isModified())
                actionbarItemMenuDone.setEnabled(placesListLayout.isHasSelectedItem() || searchBarLayout.isSearchMode());
            else actionbarItemMenuDone.setEnabled(false);
        }

        // When editing, the caption is always available. For new logs it requires a selected
        // place.
        if (type == Type.VLOMapEditorTypeModification) {
            actionbarItemMenuCaption.setEnabled(true);
        } else {
            actionbarItemMenuCaption.setEnabled(placesListLayout.isHasSelectedItem());
        }
    }

    @Override public void changeSelectedDateTime(DateTime dateTime) {
        dateTimeLayout.changeSelectedDateTime(dateTime);
    }

    @Override public void changeDisplayDateTime(DateTime dateTime) {
        dateTimeLayout.changeDisplayDateTime(dateTime);
    }

    @Override public void moveVLOMapEditorCaptionFragment(VLOTravel travel, VLOMapLog resultMapLog, boolean isChangeDate) {
        getMoveVLOEditorCaptionFragmentJob(travel, resultMapLog, isChangeDate).run();
    }

    @Override public void moveVLOTimelineFragment(VLOTravel travel, VLOMapLog mapLog) {
        // Any timeline fragment registered under its simple class name is removed before a new one
        // is started for the saved log.
        removeFragment(VLOTimelineFragment.class.getSimpleName());
        startFragment(new VLOTimelineFragmentBuilder(travel, user).log(mapLog).build());
    }

    @Override public void updateTimelineTableFragment(VLOTravel travel, VLOMapLog resultMapLog, boolean isChangeDate) {
        // Hands the saved log back to the fragment that started this one, with the IS_CHANGE_DATE
        // flag, then closes this screen.
        Request request = new Request();
        request.putExtra("UPDATE_LOG", resultMapLog);
        request.putExtra("IS_CHANGE_DATE", isChangeDate);
        setResult(Activity.RESULT_OK, request);
        finish();
    }

    @SuppressWarnings("ConstantConditions")
    @Override public void renderMapLocationList(List<MapLocationItem> mapLocationItemList) {
        placesListLayout.setLocationItemList(mapLocationItemList);
        // The count shown is one less than the list size. For example, 6 items display "5".
        searchBarLayout.changeSearchCountText(mapLocationItemList.size() - 1 + "");
    }

// ======================================================================================================
// DialogLayout.DialogLayoutListener Method
// ======================================================================================================

    @Override public void onDialogNoButtonClicked(String tag) {
        switch (tag) {
            case DIALOG_TAG_CREATE_LOCATION_INFO:
                dialogLayout.dismiss();
                break;
        }
    }

    @Override public void onDialogYesButtonClicked(String tag, String string) {
        switch (tag) {
            case DIALOG_TAG_CREATE_LOCATION_INFO:
                // An empty name only dismisses the dialog. A non-empty name places a marker at the
                // current map centre, labels it, and searches places around it under that name.
                if (string.length() > 0) {
                    mapLayout.showMapMarker(mapLayout.getMapCurLatLng());
                    mapLayout.showSelectedMarkerNameText();
                    mapLayout.changeSelectedMarkerNameText(string);

                    getPresenter().loadCustomItemLocationPlaces(mapLayout.getMapCurLatLng(), string);
                    updateTopBarBtnStatus();
                }
                dialogLayout.dismiss();
                break;
        }
    }

// ======================================================================================================
// RequestPermissionsResultCallback Method
// ======================================================================================================

    @SuppressWarnings("StatementWithEmptyBody")
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array (the request was cancelled) is no success.
        boolean isSuccess = grantResults.length > 0;

        switch (requestCode) {
            case REQUEST_PERMISSION: {
                // Any single denied permission marks the whole request as failed.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isSuccess = false;
                    }
                }
            }
            break;
        }

        // Without permission the map is still created, only with the map disabled.
        if (!isSuccess) mapLayout.setMapEnabled(false);

        mapLayout.createMapFragment();
        searchModeAnimateHeight = searchModeAnimateLayout.getHeight();

    }

// ======================================================================================================
// init Method
// ======================================================================================================

    private void initWithArgs() {
        // Type and travel are stored first, for every type. A null type runs none of the branches
        // below.
        getPresenter().saveType(type);
        getPresenter().saveVLOTravel(travel);

        if (type == Type.VLOMapEditorTypeDefault) {

            Context context = getContext();
            // A new log in a travel still being written starts at the timeline's last log date,
            // shifted into that log's zone.
            if (Utility.isOnWriting(context, travel)) {
                getPresenter().saveSelectedDateTime(Utility.getTimelineLastLogDateTime(context, travel)
                        .withZone(Utility.getTimelineLastDateTimeZone(context, travel)));
            }

            getPresenter().initVLOMapLog();
        
        } else if (type == Type.VLOMapEditorTypeModification) {

            // Editing loads the passed log and restores its zoom before the map is created.
            getPresenter().saveVLOMapLog(mapLog);
            mapLayout.setZoomLevel(mapLog.zoom);

        } else if (type == Type.VLOMapEditorTypeAddToBelow) {

            // The new log takes the passed log's date and zone, and the calendar is disabled so
            // that date cannot be changed.
            getPresenter().initVLOMapLog();
            getPresenter().saveSelectedDateTime(mapLog.date.withZone(mapLog.timezone.getDateTimeZone()));
            dateTimeLayout.disabledCalendarLayout();
        }
    }

    /**
     * Each call builds a new job. The lambda reads fragment fields when it runs, not when it is
     * created.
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

    private Runnable getMoveVLOEditorCaptionFragmentJob(VLOTravel travel, VLOMapLog mapLog, boolean isChangeDate) {
        return () -> {

            // Moving on to the caption screen counts as a modification, so Done is enabled when
            // the user comes back.
            placesListLayout.setModified(true);
            actionbarItemMenuDone.setEnabled(true);
            startFragment(new VLOMapEditorCaptionFragmentBuilder(travel, user).mapLog(mapLog).isChangeDate(isChangeDate).type(type).build());
        };
    }

    private Runnable getLoadLocationPlacesJob() {
        return () -> {
            int radius = 0;
            // If search gets the name of the place, no need to a radius.
            if (searchBarLayout.isPlaceNameEquals("")) radius = (int) mapLayout.getVisibleBoundsMeter();
            getPresenter().loadLocationPlaces(mapLayout.getMapCurLatLng(), searchBarLayout.getPlaceName(), radius);
        };
    }

    private Runnable getDoneInputCaptionJob() {
        return () -> getPresenter().doneInputCaption();
    }

    private void animateSearchMode(boolean searchMode) {


        // Skipped when the views are unbound, since a job can run after the view has gone.
        if (searchModeAnimateLayout != null) {
            ObjectAnimator mapViewAreaLayoutAnimator = ViewPropertyObjectAnimator.animate(searchModeAnimateLayout)
                    .height(searchMode ? 0 : searchModeAnimateHeight)
                    .alpha(searchMode ? 0f : 1f)
                    .get();

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(mapViewAreaLayoutAnimator);
            animatorSet.setInterpolator(new FastOutSlowInInterpolator());
            animatorSet.setDuration(WRITE_SEARCH_MODE_ANIMATE_DURATION);
            animatorSet.start();
        }
    }

    private Runnable getShowDialogJob() {
        return () -> {
            showDialogTypePopUp02(getString(R.string.mapContainerView_customlocationalert_title)
                    , getString(R.string.mapContainerView_customlocationalert_subtitle));
        };
    }

    private void showDialogTypePopUp02(String title, String description1) {
        // Hides the keyboard first when it is showing, and leaves search mode once it is hidden.
        if (KeyboardVisibility.isKeyboardVisible(getActivity())) {
            searchBarLayout.setJobAfterHideKeyboard(getReverseAnimateSearchModeJob());
            searchBarLayout.clearFocusSearchTxtEdit();
        }

        FragmentManager fm = getFragmentManager();
        dialogLayout = DialogLayout.setDialogTypePopUp02(title
                , description1
                , getString(R.string.dialogLayout_cancel)
                , getString(R.string.dialogLayout_ok), true, true);

        dialogLayout.setDialogLayoutListener(this);
        // Non-cancelable, so the dialog closes only through its buttons, and each button dismisses
        // it. The tag passed to show is the one the button callbacks switch on.
        dialogLayout.setCancelable(false);
        dialogLayout.show(fm, VLOMapEditorFragment.DIALOG_TAG_CREATE_LOCATION_INFO);
    }

// ======================================================================================================
// Manager.. (gps, permission)
// ======================================================================================================

    @TargetApi(Build.VERSION_CODES.M) private boolean checkPermmission() {
        int permissionCheckCoarseLocaiton = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionCheckFineLocaiton = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);

        // Both coarse and fine location must be granted. One alone counts as not granted.
        return permissionCheckCoarseLocaiton == PackageManager.PERMISSION_GRANTED
                && permissionCheckFineLocaiton == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermmission() {
        // The answer arrives in onRequestPermissionsResult under REQUEST_PERMISSION.
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION);
    }

    private void alertCheckGPS() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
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
        AlertDialog alertDialog = builder.create();
        // Dialog buttons exist only once the dialog is shown, so the negative button is recoloured
        // from the show listener.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.aaaaaa));
            }
        });
        alertDialog.show();
    }

// ======================================================================================================
// Support toolbar done..
// ======================================================================================================

    private void showDialog(String mTitle, String mMsg1, String mMsg2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The two messages are joined with a CRLF line break.
        builder.setMessage(mMsg1 + "\r\n" + mMsg2);
        // The negative button only dismisses the dialog and stays on the screen. The positive
        // button dismisses it and then closes the screen.
        builder.setNegativeButton(R.string.dialogLayout_write_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .setPositiveButton(R.string.dialogLayout_write_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // finish shortly after the dialog has been dismissed.
                        new Handler().postDelayed(() -> finish(), 300);
                    }
                }).show();
    }

    private void doneAcition() {
        // An enabled Done button means edits exist, so leaving asks for confirmation first.
        // Otherwise the screen closes immediately.
        if (actionbarItemMenuDone.isEnabled()) {
            showDialog(getContext().getString(R.string.dialogLayout_write_cancel)
                    , getContext().getString(R.string.dialogLayout_write_cancel_msg1)
                    , getContext().getString(R.string.dialogLayout_write_cancel_msg));
        } else {
            finish();
        }
    }
}
