/*
 * Saves edits to an existing travel, first locally and then to the server. On subscription it
 * copies the edited fields from the presentation model into the model's travel, stores a new cover
 * photo if one was picked, and saves locally. It then sends the update with the stored access
 * token. The HTTP status decides the rest: 200 marks the travel synced and saves it again, 403
 * goes to the token refresh path, and any other status becomes an error.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddPresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.helper.sync.timeline.VLOSyncManager;
import com.evdeto.volo.repository.helper.sync.travel.VLOSyncTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import java.net.HttpURLConnection;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;
import lib.amoeba.bootstrap.library.component.helper.EventBus;

import retrofit2.Response;

import rx.Observable;

public class ReqDoneModificationTravelAddUseCase extends UseCase {
   private final EventBus eventBus;
   private final VLONetwork vloNetwork;
   private final VLOLocalStorage vloLocalStorage;
   private final VLOSyncTravel vloSyncTravel;
   private final VLOSyncManager vloSyncManager;

   private final VLOTravelListAddPresentationModel model;

   public ReqDoneModificationTravelAddUseCase(Context context, VLOTravelListAddPresentationModel model) {
      super(context);

      this.eventBus = VoloApplication.getEventBus();
      this.vloNetwork = VoloApplication.getVloNetwork();
      this.vloLocalStorage = VoloApplication.getVloLocalStorage();
      this.vloSyncTravel = VoloApplication.getVloSyncTravel();
      this.vloSyncManager = VoloApplication.getVloSyncManager();

      this.model = model;
   }

   private VLOPhoto photo;
   private VLOTravel travel;

   @Override
   protected Observable<Void> buildUseCaseObservable() {
      // defer runs the local writes at subscription time rather than when the observable is built,
      // so each subscription repeats them.
      return Observable.defer(() -> {
         modificationTravel();

         if(model.isModificationPhotoReSelected){
            insertPhoto();
         }

         // This save happens with isSynced false before the request, so the edit is kept locally
         // even if the request fails.
         vloLocalStorage.updateTravel(model.getTravel(), model.isModificationPhotoReSelected);

         return vloNetwork.updateTravel(vloLocalStorage.getAuthToken().accessToken, model.getTravel())
                 .flatMap((Response response) -> {
                    switch(response.code()) {
                       case HttpURLConnection.HTTP_OK:
                          if(model.isModificationPhotoReSelected){
                             vloSyncManager.syncCoverImage(model.getTravel());
                          }

                          // Only a 200 sets isSynced true; the second local save records that,
                          // together with the cover flag.
                          model.getTravel().isSynced = true;
                          vloLocalStorage.updateTravel(model.getTravel(), model.isModificationPhotoReSelected);

                          // empty completes without emitting anything, which fits the Void result.
                          return Observable.empty();
                       case HttpURLConnection.HTTP_FORBIDDEN:
                          // A 403 is passed to refreshTokenWithOperation with the stored refresh
                          // token and getRetryUseCase.
                          return VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase());
                       default:
                          return ErrorObservableFactory.create(getContext(), response);
                    }
                 });
      });
   }

   private Observable<Boolean> modificationTravel(){
      model.getTravel().title = model.getCoverTitle();
      model.getTravel().startDate = model.getStartDateTime();
      model.getTravel().endDate = model.getEndDateTime();
      // Every edit marks the travel unsynced until the server accepts it.
      model.getTravel().isSynced = false;
      model.getTravel().hasDate = model.isDateRecord();
      model.getTravel().tags = model.getTags();

      return Observable.just(true);
   }

   private Observable<Boolean> insertPhoto(){
      // The cropped photo becomes the travel's new cover, tied to the current user and flagged
      // with the new-cover status.
      photo = model.getCropPhoto();
      photo.user = vloLocalStorage.getCurrentUser();
      photo.isCropped = true;
      photo.status = VLOPhoto.VLOPhotoStatusType.VLONewCoverStatus;

      vloLocalStorage.insertPhoto(photo);
      model.getTravel().coverImage = photo;

      return Observable.just(true);
   }
}
