/*
 * Builds the request for the next page of travels under the model's tag and merges the results
 * into the shared presentation model. The page counter is advanced before the call and rolled back
 * on any failure, so the next attempt asks for the same page. A 403 triggers a token refresh that
 * runs the retry use case. On success the cumulative lists grow and the next-page list holds only
 * the newest items, which ReqGetTravelListWithInspirationNextPageProc then renders.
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

public class ReqGetTravelListWithInspirationNextPageUseCase extends UseCase {

    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    private final VLODiscoverTravelListPresentationModel model;
    private final DiscoverTravelItemMapper discoverTravelItemMapper = new DiscoverTravelItemMapper();

    public ReqGetTravelListWithInspirationNextPageUseCase(Context context, VLODiscoverTravelListPresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Example: with page 3 loaded, this becomes 4 and page 4 is requested with 12 items per
        // page; any failure below returns the counter to 3.
        model.upPageCount();

        return vloNetwork.getTravelListWithInspiration(
                vloLocalStorage.getAuthToken().accessToken,
                model.getTag(),
                model.getPage(),
                12)
            .doOnError(throwable -> model.downPageCount())
            .flatMap(response -> {
                Observable<Void> observable = Observable.empty();

                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        setTravelList(response.body());
                        observable = Observable.empty();
                        break;

                    case HttpURLConnection.HTTP_FORBIDDEN:
                        // The counter is rolled back and stale next-page items are cleared before
                        // the token refresh, so a rerun of this build advances to the same page
                        // again.
                        model.downPageCount();
                        model.getDiscoverTravelItemListNextPage().clear();

                        observable = VLONetwork.refreshTokenWithOperation(
                                getContext(),
                                vloLocalStorage.getAuthToken().refreshToken,
                                vloNetwork,
                                vloLocalStorage,
                                getRetryUseCase());
                        break;

                    default:
                        model.downPageCount();
                        model.getDiscoverTravelItemListNextPage().clear();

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

            Logger.i("entityList size Next : " + entityList.size());

            // Travels and display items accumulate across pages, while the next-page list is
            // replaced so the Proc renders only this page's items.
            model.getTravelList().addAll(travelList);
            model.getDiscoverTravelItemListNextPage().clear();
            model.getDiscoverTravelItemListNextPage().addAll(discoverTravelItemMapper.transform(travelList));

            model.getDiscoverTravelItemList().addAll(model.getDiscoverTravelItemListNextPage());
            // An empty page sets the left-page flag; nothing in this class clears it again.
            if (model.getDiscoverTravelItemListNextPage().size() <= 0)
                model.setLeftPage(true);
        }
    }


}
