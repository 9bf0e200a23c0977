/*
 * Use case for a travel update request; its constructor takes local storage and network handles
 * from VoloApplication and creates a TravelItemMapper. buildUseCaseObservable is what subscribers
 * receive.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelBaseItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper.TravelItemMapper;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqUpdateTravelUseCase extends UseCase
{
    /**
     * Fetched from VoloApplication rather than created here, so instances are shared with the rest
     * of the app.
     */
    private final VLOLocalStorage vloLocalStorage;
    private final TravelItemMapper travelBaseItemMapper;
    private final VLONetwork vloNetwork;

    public ReqUpdateTravelUseCase(Context context)
    {
        super(context);

        vloLocalStorage = VoloApplication.getVloLocalStorage();
        travelBaseItemMapper = new TravelItemMapper();
        vloNetwork = VoloApplication.getVloNetwork();
    }

    @Override
    protected Observable<List<TravelBaseItem>> buildUseCaseObservable()
    {
		// Observable.empty emits no items and completes at once, so a subscriber gets onCompleted
		// with no onNext.
		return Observable.empty();
	}
}
