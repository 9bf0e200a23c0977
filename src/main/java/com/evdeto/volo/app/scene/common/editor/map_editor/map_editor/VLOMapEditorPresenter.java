/*
 * Drives a map-location editor screen by keeping the date and time, location list, selected
 * location, travel and map log in a presentation model and pushing them to the view. Place and
 * last-known-location lookups run as asynchronous use cases, and their results come back through
 * proc subscribers built with this presenter. Before a new request of the same kind starts, the
 * previous one is unsubscribed. Finishing a caption or adding a log reverse-geocodes the selected
 * item's coordinates into an Address, then runs a done use case with the whole model.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.mapper.MapLocationSelectedItemMapper;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc.ReqDoneAddMapLogProc;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc.ReqDoneAddMapLogUseCase;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc.ReqDoneInputCaptionProc;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc.ReqDoneInputCaptionUseCase;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc.ReqLastKnownLocationProc;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc.ReqLastKnownLocationUseCase;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc.ReqLocationPlacesProc;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc.ReqLocationPlacesUseCase;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.List;
import java.util.Locale;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import rx.Subscriber;

public class VLOMapEditorPresenter extends BasePresenter<VLOMapEditorView, VLOMapEditorPresentationModel> {

    private final MapLocationSelectedItemMapper mapLocationSelectedItemMapper = new MapLocationSelectedItemMapper();

    /**
     * Each field holds the latest request of its kind so it can be unsubscribed later, and it
     * stays null until that kind is first started.
     */
    private UseCase reqLastKnownLocationUseCase;
    private UseCase reqLocationPlacesUseCase;
    private UseCase reqDoneInputCaptionUseCase;
    private UseCase reqDoneAddMapLogUseCase;

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Unsubscribing the last-known-location and places requests keeps their results from
        // reaching a view that is gone.
        cancelAllUseCase();
    }

    //region Create
    @Override
    protected VLOMapEditorPresentationModel createModel() {
        return new VLOMapEditorPresentationModel();
    }
    //endregion


    //region Load
    public void loadSelectedDateTime() {
        // The model value is only pushed when a view is attached; otherwise the call does nothing.
        if (isViewAttached()) {
            getView().changeSelectedDateTime(getModel().getSelectedDateTime());
        }
    }

    public void loadDisplayDateTime() {
        if (isViewAttached()) {
            getView().changeDisplayDateTime(getModel().getDisplayDateTime());
        }
    }

    public void loadMyLocation() {
        // Unsubscribing the previous request first means only the newest subscriber receives a
        // location.
        cancelReqLastKnownLocationUseCase();

        reqLastKnownLocationUseCase = new ReqLastKnownLocationUseCase(getContext());
        reqLastKnownLocationUseCase.execute(new ReqLastKnownLocationProc(this).getSubscriber());
    }

    public void loadEmptyPlaces() {
        // The list is reset to hold just the create-custom-location entry, so the empty message
        // still shows that one choice.
        getModel().clearMapLocationItemList();

        getModel().addCreateCustomLocationItem(getContext());

        if (isViewAttached()) {
            getView().showMapLocationListEmptyMessage();
            getView().renderMapLocationList(getModel().getMapLocationItemList());
        }
    }

    public void loadLocationPlaces(LatLng latLng, String placeName, int radius){
        // Both earlier lookups are stopped so a late location or an older search result cannot
        // arrive after this search begins.
        cancelReqLastKnownLocationUseCase();
        cancelReqLocationPlacesUseCase();

        // The list reset and loading bar depend on an attached view, but the search below is
        // started either way.
        if (isViewAttached()) {
            getModel().clearMapLocationItemList();
            getModel().addCreateCustomLocationItem(getContext());

            getView().showLoadingBar();
            getView().showMapLocationListEmptyMessage();
            getView().renderMapLocationList(getModel().getMapLocationItemList());
        }

        // Results are handled by ReqLocationPlacesProc, which gets this presenter to update the
        // model and view.
        reqLocationPlacesUseCase = new ReqLocationPlacesUseCase(getContext(), latLng, placeName, radius);
        reqLocationPlacesUseCase.execute(new ReqLocationPlacesProc(this).getSubscriber());
    }

    public void loadCustomItemLocationPlaces(LatLng latLng, String placeName) {
        // The typed place name and the custom-location string resource are added as a new item at
        // the given coordinates, and addSelectedLocationItem then runs before the list is redrawn.
        getModel().addCustomItemMapLocationList(placeName, getContext().getString(R.string.customLocation), latLng);

        getModel().addSelectedLocationItem();

        getView().renderMapLocationList(getModel().getMapLocationItemList());
    }

    public void loadSelectedLocation(MapLocationItem mapLocationItem) {
        // The model updates the selected flags first, so the re-rendered list shows the new
        // selection.
        getModel().updateMapLocationItemListSelected(mapLocationItem);
        getView().displaySelectedLocation(mapLocationItem);
        getView().renderMapLocationList(getModel().getMapLocationItemList());
    }

    public MapLocationItem loadMapLocationSelectedItem() {
        return getModel().getMapLocationSelectedItem();
    }

    public void saveType(VLOMapEditorFragment.Type type) {
        getModel().setType(type);
    }

    public void saveVLOTravel(VLOTravel travel) {
        getModel().setTravel(travel);
    }

    public void saveVLOMapLog(VLOMapLog mapLog) {
        // offsetFromGMT is read as seconds and turned into milliseconds, so 32400 becomes
        // 32,400,000 ms, which is UTC+09:00, and the log date is shown in that zone.
        saveSelectedDateTime(mapLog.date.withZone(DateTimeZone.forOffsetMillis(mapLog.timezone.offsetFromGMT * 1000)));

        // Only when hasTime equals 1 is the log's own display time used; otherwise the view gets
        // the display time the model already holds.
        if (mapLog.hasTime == 1) {
            saveDisplayDateTime(mapLog.displayTime);
        } else {
            loadDisplayDateTime();
        }

        getModel().setMapLog(mapLog);
        // The mapper builds the selected location item from the log's stored place data.
        getModel().setMapLocationSelectedItem(mapLocationSelectedItemMapper.transform(mapLog));

        // The list is rendered before the model marks the item that matches the log data as
        // selected.
        getView().renderMapLocationList(getModel().getMapLocationItemList());
        getModel().updateMapLocationItemSelectedForVLOData();
    }

    public void saveSelectedDateTime(DateTime selectedDateTime) {
        // A null value is ignored, so both the model and the view keep their previous time.
        if (selectedDateTime != null) {
            getModel().setSelectedDateTime(selectedDateTime);
            getView().changeSelectedDateTime(getModel().getSelectedDateTime());
        }
    }

    public void saveDisplayDateTime(DateTime displayDateTime) {
        if (displayDateTime != null) {
            getModel().setDisplayDateTime(displayDateTime);
            getView().changeDisplayDateTime(getModel().getDisplayDateTime());
        }
    }

    public void saveCameraZoom(float zoomLevel) {
        getModel().setZoomLevel(zoomLevel);
    }

    public void initVLOMapLog() {
        // A new empty log replaces any previous one, and the view then receives the model's
        // current times and a list with only the custom-location entry.
        getModel().mapLog = new VLOMapLog();

        loadSelectedDateTime();
        loadDisplayDateTime();
        loadEmptyPlaces();
    }


    public void doneInputCaption(){
        // The selected item's latitude and longitude are reverse-geocoded, and the caption use
        // case runs from either the result or the error callback.
        VoloApplication.getVloLocation().getReverseGeocode(new LatLng(getModel().getMapLocationSelectedItem().getLatitude(), getModel().getMapLocationSelectedItem().getLongitude()))
                .subscribe(new Subscriber<List<Address>>() {
                    @Override
                    public void onCompleted() {
                        getView().hideLoadingBar();
                    }
                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoadingBar();

                        // When geocoding fails, an Address in the default locale that carries only
                        // the coordinates stands in, so the caption still proceeds.
                        Address address = new Address(Locale.getDefault());
                        address.setLatitude(getModel().getMapLocationSelectedItem().getLatitude());
                        address.setLongitude(getModel().getMapLocationSelectedItem().getLongitude());
                        getModel().setAddress(address);


                        reqDoneInputCaptionUseCase = new ReqDoneInputCaptionUseCase(getContext(), getModel());
                        reqDoneInputCaptionUseCase.execute(new ReqDoneInputCaptionProc(VLOMapEditorPresenter.this).getSubscriber());
                        getView().hideLoadingBar();
                    }
                    @Override
                    public void onNext(List<Address> addressList) {


                        // Only the first geocoder match is stored as the model's address.
                        getModel().setAddress(addressList.get(0));
                        reqDoneInputCaptionUseCase = new ReqDoneInputCaptionUseCase(getContext(), getModel());
                        reqDoneInputCaptionUseCase.execute(new ReqDoneInputCaptionProc(VLOMapEditorPresenter.this).getSubscriber());
                        getView().hideLoadingBar();

                    }
                });
    }

    public void doneAddMapLog(){
        // In the connected branch the bar is hidden in a callback once the use case has started;
        // the offline branch does not hide it here.
        getView().showLoadingBar();

        // 네트워크 연결시와 아닐떄의 처리가 다름
        if(isNetworkConnected()) {

            VoloApplication.getVloLocation().getReverseGeocode(new LatLng(getModel().getMapLocationSelectedItem().getLatitude(), getModel().getMapLocationSelectedItem().getLongitude()))
                    .subscribe(new Subscriber<List<Address>>() {
                        // Completion does nothing here because each terminal path already starts
                        // the use case.
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable e) {

                            // Without a geocoded address, the model gets an Address that holds
                            // just the selected coordinates.
                            Address address = new Address(Locale.getDefault());
                            address.setLatitude(getModel().getMapLocationSelectedItem().getLatitude());
                            address.setLongitude(getModel().getMapLocationSelectedItem().getLongitude());
                            getModel().setAddress(address);


                            reqDoneAddMapLogUseCase = new ReqDoneAddMapLogUseCase(getContext(), getModel());
                            reqDoneAddMapLogUseCase.execute(new ReqDoneAddMapLogProc(VLOMapEditorPresenter.this).getSubscriber());
                            getView().hideLoadingBar();
                        }
                        @Override
                        public void onNext(List<Address> addressList) {


                            // The first match becomes the model's address before the add-map-log
                            // use case reads the model.
                            getModel().setAddress(addressList.get(0));
                            reqDoneAddMapLogUseCase = new ReqDoneAddMapLogUseCase(getContext(), getModel());
                            reqDoneAddMapLogUseCase.execute(new ReqDoneAddMapLogProc(VLOMapEditorPresenter.this).getSubscriber());
                            getView().hideLoadingBar();
                        }
                    });
        }
        else {
            // When offline, geocoding is skipped and the model gets an Address built only from the
            // selected item's coordinates.
            Address address = new Address(Locale.getDefault());
            address.setLatitude(getModel().getMapLocationSelectedItem().getLatitude());
            address.setLongitude(getModel().getMapLocationSelectedItem().getLongitude());
            getModel().setAddress(address);

            reqDoneAddMapLogUseCase = new ReqDoneAddMapLogUseCase(getContext(), getModel());
            reqDoneAddMapLogUseCase.execute(new ReqDoneAddMapLogProc(VLOMapEditorPresenter.this).getSubscriber());
        }
    }
    //endregion



    private void cancelAllUseCase() {
        // Only the two lookup requests are cancelled; the caption and add-map-log requests are not
        // touched.
        cancelReqLastKnownLocationUseCase();
        cancelReqLocationPlacesUseCase();
    }

    private void cancelReqLastKnownLocationUseCase() {
        // The null check covers a request that was never started.
        if (reqLastKnownLocationUseCase != null) {
            reqLastKnownLocationUseCase.unsubscribe();
        }
    }

    private void cancelReqLocationPlacesUseCase() {
        if (reqLocationPlacesUseCase != null) {
            reqLocationPlacesUseCase.unsubscribe();
        }
    }
}
