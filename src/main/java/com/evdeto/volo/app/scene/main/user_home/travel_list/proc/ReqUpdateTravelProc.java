/*
 * Supplies subscribers for a request that yields a list of TravelBaseItem, tied to the travel list
 * presenter through BaseProc. getSubscriber hands out a fresh inner Subscriber, which unsubscribes
 * itself on its first callback, whether that is a list, completion or an error.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresenter;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListView;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelBaseItem;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqUpdateTravelProc extends BaseProc<VLOTravelListView, VLOTravelListPresenter, VLOTravelListPresentationModel, ReqUpdateTravelProc.Subscriber> {

	public ReqUpdateTravelProc(VLOTravelListPresenter presenter)
	{
		super(presenter);
	}
	
	@Override
	public Subscriber getSubscriber() 
	{
		// A new instance is returned on every call, so one subscription's state is never shared
		// with another request.
		return new Subscriber();
	}

	@RxLogSubscriber
	public class Subscriber extends BaseSubscriber<List<TravelBaseItem>> {

        @Override
        public void onCompleted()
        {
            unsubscribe();

            if(isViewAttached())
            {
            }
        }

        @Override
        public void onError(Throwable e)
        {
            unsubscribe();
            // The error is only printed here and is not passed on to the view.
            printStackTrace(e);

            if(isViewAttached())
            {
            }
        }

        @Override
        public void onNext(List<TravelBaseItem> itemList)
        {
            // Unsubscribing on the first list means later emissions from the same source are not
            // delivered.
            unsubscribe();
        }
    }
}
