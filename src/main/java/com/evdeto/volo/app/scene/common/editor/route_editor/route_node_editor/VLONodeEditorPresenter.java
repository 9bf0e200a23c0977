/*
 * Drives the route-node editor screen by keeping the node, travel, chosen place, dates and zoom in
 * its presentation model and pushing them to the view. Place searches and the device location run
 * as use cases. Their results arrive in proc subscribers, which call back into this presenter's
 * model and view. Starting a lookup unsubscribes the previous one of the same kind, and detaching
 * the view cancels both lookups. Finishing an edit reverse-geocodes the selected point when
 * online, stores the address in the model, then runs the use case that rebuilds the route node
 * from the model.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.proc.ReqDoneAddRouteNodeProc;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.proc.ReqDoneAddRouteNodeUseCase;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.proc.ReqLastKnownLocationProc;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.proc.ReqLastKnownLocationUseCase;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.proc.ReqLocationPlacesProc;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.proc.ReqLocationPlacesUseCase;
import com.evdeto.volo.repository.data.model.VLORouteNode;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.List;
import java.util.Locale;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import org.joda.time.DateTime;

import rx.Subscriber;

public class VLONodeEditorPresenter extends BasePresenter<VLONodeEditorView, VLONodeEditorPresentationModel> {

    /**
     * Kept so that a later request or detachView can unsubscribe it; it is replaced on every
     * loadMyLocation call.
     */
    private UseCase reqLastKnownLocationUseCase;
    private UseCase reqLocationPlacesUseCase;
    /**
     * Assigned on each of the three paths in doneAddMapLog.
     */
    private UseCase reqDoneAddRouteLogUseCase;
    /**
     * ====================================================================================
     * life cycle
     * ====================================================================================
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Runs after the base detach so that any pending location or place lookup stops delivering
        // results to this presenter.
        cancelAllUseCase();
    }

    /**
     * ====================================================================================
     * override
     * ====================================================================================
     */
    @Override
    protected VLONodeEditorPresentationModel createModel() {
        return new VLONodeEditorPresentationModel();
    }


    /**
     * ====================================================================================
     * View Control
     * ====================================================================================
     */
    public void loadSelectedDateTime() {
        // Guarded so that calls made while no view is attached are skipped.
        if(isViewAttached()) getView().changeSelectedDateTime(getModel().getSelectedDateTime());
    }
    public void loadDisplayDateTime() {
        if(isViewAttached()) getView().changeDisplayDateTime(getModel().getDisplayDateTime());
    }

    public void loadMyLocation () {
        // The earlier location stream is unsubscribed first, so only the newest request delivers
        // locations to the view.
        cancelReqLastKnownLocationUseCase();

        reqLastKnownLocationUseCase = new ReqLastKnownLocationUseCase(getContext());
        reqLastKnownLocationUseCase.execute(new ReqLastKnownLocationProc(this).getSubscriber());
    }

    public void loadEmptyPlaces () {
        // Rebuilds the list from empty with only the model's create-custom-location entry. The
        // model is reset even when no view is attached; only the view refresh is guarded.
        getModel().clearMapLocationItemList();

        getModel().addCreateCustomLocationItem(getContext());

        if(isViewAttached()) {
            getView().showMapLocationListEmptyMessage();
            getView().renderMapLocationList(getModel().getMapLocationItemList());
        }
    }

    public void loadLocationPlaces (LatLng latLng, String keyword, int page) {
        // A place search cancels both streams. It supersedes the device-location stream, and an
        // earlier search can no longer overwrite the list with late results.
        cancelReqLastKnownLocationUseCase();
        cancelReqLocationPlacesUseCase();

        // Shows a placeholder list with only the custom entry, plus the empty message and loading
        // bar, until ReqLocationPlacesProc replaces it. Unlike loadEmptyPlaces, the model list is
        // only reset here while a view is attached.
        if(isViewAttached()) {
            getModel().clearMapLocationItemList();

            getModel().addCreateCustomLocationItem(getContext());

            getView().showLoadingBar();
            getView().showMapLocationListEmptyMessage();

            getView().renderMapLocationList(getModel().getMapLocationItemList());
        }

        // latLng, keyword and page are passed unchanged to the use case.
        reqLocationPlacesUseCase = new ReqLocationPlacesUseCase(getContext(), latLng, keyword, page);
        reqLocationPlacesUseCase.execute(new ReqLocationPlacesProc(this).getSubscriber());
    }

    public void loadCustomItemLocationPlaces(LatLng latLng, String address) {
        // Adds a custom entry built from the given address and latLng and labelled with the
        // localized customLocation string, then lets the model add its selected item. The view is
        // called without an attach check.
        getModel().addCustomItemMapLocationList(address, getContext().getString(R.string.customLocation), latLng);
        getModel().addSelectedLocationItem();

        getView().renderMapLocationList(getModel().getMapLocationItemList());
    }

    public void loadSelectedLocation(MapLocationItem mapLocationItem) {
        // Marks the item as selected in the model before rendering, so the redrawn list shows the
        // new selection.
        getModel().updateMapLocationItemListSelected(mapLocationItem);

        getView().displaySelectedLocation(mapLocationItem);
        getView().renderMapLocationList(getModel().getMapLocationItemList());
    }

    public VLORouteNode loadVLORouteNode() {
        // After a completed save, this is the node rebuilt and stored by
        // ReqDoneAddRouteNodeUseCase.
        return getModel().getRouteNode();
    }
    public MapLocationItem loadMapLocationSelectedItem() {
        return getModel().getMapLocationSelectedItem();
    }


    /**
     * ====================================================================================
     * Model Control
     * ====================================================================================
     */
    public void saveSelectedDateTime(DateTime dateTime) {
        // A null date re-pushes both stored values to the view, so the screen shows whatever the
        // model already holds.
        if(dateTime != null) {
            getModel().setSelectedDateTime(dateTime);
            getView().changeSelectedDateTime(dateTime);
        } else {
            loadSelectedDateTime();
            loadDisplayDateTime();
        }
    }
    public void saveDisplayDateTime(DateTime dateTime) {
        // A null value is ignored, and model and view keep the previous display time.
        if(dateTime != null) {
            getModel().setDisplayDateTime(dateTime);
            getView().changeDisplayDateTime(dateTime);
        }
    }
    public void saveCameraZoom(float zoomLevel) {
        getModel().setZoomLevel(zoomLevel);
    }


    public void saveVLOTravel(VLOTravel vloTravel) {
        getModel().setTravel(vloTravel);
    }

    public void saveVLORouetNode(VLORouteNode vloRoute) {
        // Clears the place list before the node is stored, so items from an earlier search do not
        // remain.
        loadEmptyPlaces();

        // Stored first because updateMapLocationItemSelectedForVLOData takes no argument and works
        // from the model's state.
        getModel().setRouteNode(vloRoute);

        // 장소 정보
        if(vloRoute.place != null) {
            getModel().updateMapLocationItemSelectedForVLOData();
        }

        // 날짜, 시간
        saveSelectedDateTime(vloRoute.date);
        // hasTime is an int flag. Only the value 1 pushes the node's own display time; for
        // example, 0 re-shows the model's current display time instead.
        if(vloRoute.hasTime == 1) {
            saveDisplayDateTime(vloRoute.displayTime);
        } else {
            loadDisplayDateTime();
        }
    }

    public void doneAddMapLog() {
        // The bar is hidden right after the save use case starts on each path, not when the save
        // finishes. ReqDoneAddRouteNodeProc dismisses the view on completion.
        getView().showLoadingBar();


        // When online, the selected item's coordinates are reverse-geocoded before saving.
        if(isNetworkConnected()) {
            VoloApplication.getVloLocation().getReverseGeocode(new LatLng(getModel().getMapLocationSelectedItem().getLatitude(), getModel().getMapLocationSelectedItem().getLongitude()))
                    .subscribe(new Subscriber<List<Address>>() {
                        @Override
                        public void onCompleted() { }

                        @Override
                        public void onError(Throwable t) {
                            // A geocoding failure falls back to the same coordinate-only Address
                            // as the offline branch, so the save still goes ahead.
                            Address address = new Address(Locale.getDefault());
                            address.setLatitude(getModel().getMapLocationSelectedItem().getLatitude());
                            address.setLongitude(getModel().getMapLocationSelectedItem().getLongitude());

                            getModel().setAddress(address);

                            reqDoneAddRouteLogUseCase = new ReqDoneAddRouteNodeUseCase(getContext(), getModel());
                            reqDoneAddRouteLogUseCase.execute(new ReqDoneAddRouteNodeProc(VLONodeEditorPresenter.this).getSubscriber());
                            getView().hideLoadingBar();
                        }

                        @Override
                        public void onNext(List<Address> t) {
                            // Only the first address in the result list is used.
                            getModel().setAddress(t.get(0));

                            reqDoneAddRouteLogUseCase = new ReqDoneAddRouteNodeUseCase(getContext(), getModel());
                            reqDoneAddRouteLogUseCase.execute(new ReqDoneAddRouteNodeProc(VLONodeEditorPresenter.this).getSubscriber());
                            getView().hideLoadingBar();
                        }
                    });
        } else {
            // Offline fallback: an Address in the default locale that holds just the selected
            // latitude and longitude.
            Address address = new Address(Locale.getDefault());
            address.setLatitude(getModel().getMapLocationSelectedItem().getLatitude());
            address.setLongitude(getModel().getMapLocationSelectedItem().getLongitude());

            getModel().setAddress(address);

            reqDoneAddRouteLogUseCase = new ReqDoneAddRouteNodeUseCase(getContext(), getModel());
            reqDoneAddRouteLogUseCase.execute(new ReqDoneAddRouteNodeProc(VLONodeEditorPresenter.this).getSubscriber());
            getView().hideLoadingBar();
        }
    }

    /**
     * ====================================================================================
     * private method
     * ====================================================================================
     */

    private void cancelAllUseCase() {
        // Cancels the two lookup use cases; the save use case is not included.
        cancelReqLastKnownLocationUseCase();
        cancelReqLocationPlacesUseCase();
    }

    /**
     * ====================================================================================
     * UseCase Control
     * ====================================================================================
     */
    private void cancelReqLastKnownLocationUseCase () {
        // A null field means this kind of request was never started.
        if(reqLastKnownLocationUseCase != null) reqLastKnownLocationUseCase.unsubscribe();
    }
    private void cancelReqLocationPlacesUseCase () {
        if(reqLocationPlacesUseCase != null) reqLocationPlacesUseCase.unsubscribe();
    }
}
