/*
 * Saves a new travel to local storage when the add-travel screen is completed, then notifies
 * listeners. On subscription, insertPhoto stores a cover photo, either the cropped image or a
 * numbered default cover, and insertTravel then builds the travel around that photo and the
 * current user. The fields photo and travel carry results between these steps, so insertPhoto must
 * run first. Afterwards the presentation model receives the saved travel and user, and a
 * TRAVEL_ADD event is posted on the event bus.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddPresentationModel;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.event.TravelAddEvent;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.proc.throwable.AddTravelThrowable;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOTimezone;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;
import lib.amoeba.bootstrap.library.component.helper.EventBus;

import rx.Observable;

public class ReqDoneTravelAddUseCase extends UseCase {

    private final EventBus eventBus;
    private final VLOLocalStorage vloLocalStorage;

    private final VLOTravelListAddPresentationModel model;
    private VLOPhoto photo;
    private VLOTravel travel;

    public ReqDoneTravelAddUseCase(Context context, VLOTravelListAddPresentationModel model) {
        super(context);

        eventBus = VoloApplication.getEventBus();
        vloLocalStorage = VoloApplication.getVloLocalStorage();

        this.model = model;
    }

    /**
     * defer postpones the storage writes until subscription, so building the observable has no
     * side effects. The stream emits no items: it completes after posting the event, or fails with
     * AddTravelThrowable when the photo step yields false.
     */
    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return Observable
            .defer(this::insertPhoto)
            .flatMap(result -> {
                if (result) {
                    insertTravel();

                    model.setTravel(travel);
                    model.setUser(vloLocalStorage.getCurrentUser());

                    VLOLogger.d("hatti.sync.addtravel", getClass().getSimpleName() + " buildUseCaseObservable");
                    VLOLogger.d("hatti.sync.thread", "@Thread " + Thread.currentThread().getName());
                    eventBus.post(new TravelAddEvent(TravelAddEvent.Type.TRAVEL_ADD));
                    return Observable.empty();
                } else {
                    return Observable.error(new AddTravelThrowable(getContext()));
                }
            });
    }

    private Observable<Boolean> insertPhoto() {
        // A user-picked image is stored as cropped; otherwise the initial photo is pointed at a
        // default cover on the image server.
        if (model.isImageSelected) {
            photo = model.getCropPhoto();
            photo.user = vloLocalStorage.getCurrentUser();
            photo.isCropped = true;
        } else {
            photo = model.getInitPhoto();
            photo.user = vloLocalStorage.getCurrentUser();
            photo.serverUrl = "https://image.travelapp.example";
            // The cover number is zero-padded to two digits, e.g. 3 gives
            // "cover/default_coverimg_03.jpg".
            photo.serverPath = String.format("cover/default_coverimg_%02d.jpg", model.getCoverImageNumber());
            photo.serverId = photo.getCoverImageId((int)model.getCoverImageNumber());
        }

        vloLocalStorage.insertPhoto(photo);
        return Observable.just(true);
    }

    private void insertTravel() {
        ArrayList<VLOUser> vloUsers = new ArrayList<VLOUser>();
        vloUsers.add(vloLocalStorage.getCurrentUser());

        // Relies on the photo field set by insertPhoto, so it must run after it; the current user
        // is the only member added.
        travel = new VLOTravel(model.getCoverTitle(), model.getStartDateTime(), model.getEndDateTime(), photo);
        travel.travelId = travel.genTravel();
        travel.timezone = new VLOTimezone(VLODate.getTimeZone());
        travel.createdAt = VLODate.getDateTimeNow();
        travel.users = vloUsers;
        travel.hasDate = model.isDateRecord();
        travel.tags = model.getTags();

        vloLocalStorage.insertTravel(travel);
    }

}
