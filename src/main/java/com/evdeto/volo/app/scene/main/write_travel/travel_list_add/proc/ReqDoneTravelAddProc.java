/*
 * Reacts to the end of the travel-add request stream. Completion and error take the same path: the
 * subscriber unsubscribes and, when a view is still attached, moves to the timeline with the
 * model's user and travel. Errors are only printed, never shown to the user.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddPresentationModel;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddPresenter;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqDoneTravelAddProc extends BaseProc<VLOTravelListAddView, VLOTravelListAddPresenter, VLOTravelListAddPresentationModel, ReqDoneTravelAddProc.Subscriber> {

   public ReqDoneTravelAddProc(VLOTravelListAddPresenter presenter) {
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
            getView().moveVLOTimelineFragment(getModel().getUser(), getModel().getTravel());
         }
      }

      @Override
      public void onError(Throwable e) {
         // The stack trace is printed and the user still lands on the timeline, as on success.
         printStackTrace(e);

         unsubscribe();
         if (isViewAttached()) {
            getView().moveVLOTimelineFragment(getModel().getUser(), getModel().getTravel());
         }
      }

      @Override
      public void onNext(Void item) {

      }
   }
}
