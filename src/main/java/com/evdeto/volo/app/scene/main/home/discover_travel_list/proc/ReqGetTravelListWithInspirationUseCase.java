/*
 * Builds the request for the first page of travels under the model's tag and, on success, replaces
 * the shared model's travel and display lists with the result. It also stores a travel count taken
 * from local storage, not from the response. A 403 response is answered with a token refresh that
 * runs the retry use case; other non-OK codes become an error observable.
 * ReqGetTravelListWithInspirationProc renders the model once the observable completes.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.proc;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.item.mapper.DiscoverTravelItemMapper;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.TravelEntity;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqGetTravelListWithInspirationUseCase extends UseCase {

    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    private final VLODiscoverTravelListPresentationModel model;
    private final DiscoverTravelItemMapper discoverTravelItemMapper = new DiscoverTravelItemMapper();

    public ReqGetTravelListWithInspirationUseCase(Context context, VLODiscoverTravelListPresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Resetting to page 1 on every build restarts paging, and the next-page use case's counter
        // continues from here. Because the page is fixed, no rollback is needed on failure.
        model.setPage(1);

        return vloNetwork.getTravelListWithInspiration(
            vloLocalStorage.getAuthToken().accessToken,
            model.getTag(),
            model.getPage(),
            12)
                .flatMap(response -> {
                    Observable<Void> observable = Observable.empty();

                    switch (response.code()) {
                        case HttpURLConnection.HTTP_OK:
                            setTravelList(response.body());
                            observable = Observable.empty();
                            break;

                        // Unlike the next-page case, the model's lists are not cleared before the
                        // refresh.
                        case HttpURLConnection.HTTP_FORBIDDEN:
                            observable = VLONetwork.refreshTokenWithOperation(
                                getContext(),
                                vloLocalStorage.getAuthToken().refreshToken,
                                vloNetwork,
                                vloLocalStorage,
                                getRetryUseCase());
                            break;

                        default:
                            observable = ErrorObservableFactory.create(getContext(), response);
                            break;
                    }

                    return observable;
                });
    }

    private void setTravelList(List<TravelEntity> entityList){
        if(entityList != null) {
            List<VLOTravel> travelList = new ArrayList<>();
            for (TravelEntity entity : entityList) {
                VLOTravel travel = new VLOTravel(entity);
                travelList.add(travel);
            }

            Logger.i("entityList size : " + entityList.size());

            // The count comes from locally stored travels and does not depend on the 12 items
            // fetched here.
            List<VLOTravel> localTravels = vloLocalStorage.loadTravels();

            boolean walkThrough = false;
            // The loop stops at the first walkthrough travel, so at most one travel is subtracted.
            // For example, 5 local travels that include a walkthrough give a count of 4, and no
            // local travels give 0.
            for(VLOTravel travel : localTravels){
                if(travel.isWalkthrough()) {
                    walkThrough = true;
                    break;
                }
            }

            // The walkthrough travel is not counted
            if(walkThrough)
                model.setTravelCount(localTravels.size() - 1);
            else
                model.setTravelCount(localTravels.size());

            // Clearing before adding makes this a full replacement, which drops items appended by
            // earlier next-page loads.
            model.getTravelList().clear();
            model.getTravelList().addAll(travelList);
            model.getDiscoverTravelItemList().clear();
            model.getDiscoverTravelItemList().addAll(discoverTravelItemMapper.transform(travelList));

            // An empty first page sets the left-page flag, which the Proc passes to the view.
            if (model.getDiscoverTravelItemList().size() <= 0)
                model.setLeftPage(true);
        }
    }

}
