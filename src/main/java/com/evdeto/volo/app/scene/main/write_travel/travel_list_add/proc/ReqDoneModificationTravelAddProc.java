/*
 * Handles the outcome of saving edits to an existing travel. Whether the stream completes or
 * fails, the subscriber unsubscribes. Then, if a view is still attached, it copies the model's
 * tags onto the travel and opens the timeline for the model's user and travel.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddPresentationModel;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddPresenter;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqDoneModificationTravelAddProc extends BaseProc<VLOTravelListAddView, VLOTravelListAddPresenter, VLOTravelListAddPresentationModel, ReqDoneModificationTravelAddProc.Subscriber> {

   public ReqDoneModificationTravelAddProc(VLOTravelListAddPresenter presenter) {
      super(presenter);
   }

   @Override
   public Subscriber getSubscriber() {
      return new Subscriber();
   }

   @RxLogSubscriber
   public class Subscriber extends BaseSubscriber<Void> {

      @Override
      public void onCompleted() {
         unsubscribe();
         if (isViewAttached()) {
            getModel().getTravel().tags = getModel().tags;
            getView().moveVLOTimelineFragment(getModel().getUser(), getModel().getTravel());
         }
      }

      @Override
      public void onError(Throwable e) {
         // A failure is only printed; the user is still sent to the timeline, as on success.
         printStackTrace(e);

         unsubscribe();
         if (isViewAttached()) {
            getModel().getTravel().tags = getModel().tags;
            getView().moveVLOTimelineFragment(getModel().getUser(), getModel().getTravel());
         }
      }

      @Override
      public void onNext(Void item) {

      }
   }
}
