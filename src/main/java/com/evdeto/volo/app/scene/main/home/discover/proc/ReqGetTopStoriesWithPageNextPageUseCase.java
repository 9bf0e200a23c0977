/*
 * Loads one further page of top stories, 12 per request. It sends the model's seed and page
 * number, then appends the converted travels and travel items to the accumulated model lists. The
 * page counter is raised before the request and lowered again on any failure path. This keeps the
 * model's page number equal to the last page that loaded. The class is marked @Deprecated.
 */
package com.evdeto.volo.app.scene.main.home.discover.proc;

import android.content.Context;

import com.evdeto.volo.adapters.viewItems.TravelItem;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresentationModel;
import com.evdeto.volo.app.scene.main.home.discover.item.mapper.InspirationTravelItemMapper;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.travels.TravelsTopStoryEntity;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

@Deprecated
public class ReqGetTopStoriesWithPageNextPageUseCase extends UseCase {

    // DI
    private final VLONetwork vloNetwork;
    private final VLOLocalStorage vloLocalStorage;

    // Mapper
    private final InspirationTravelItemMapper inspirationTravelItemMapper;

    // Model
    private final VLODiscoverPresentationModel model;

    public ReqGetTopStoriesWithPageNextPageUseCase(Context context, VLODiscoverPresentationModel model) {
        super(context);
        this.vloNetwork = VoloApplication.getVloNetwork();
        this.vloLocalStorage = VoloApplication.getVloLocalStorage();
        this.inspirationTravelItemMapper = new InspirationTravelItemMapper();

        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // The counter is raised before the request is built, so the new page number is sent. For
        // example, page 2 becomes 3 and page 3 is requested.
        model.upPageCount();

        return vloNetwork.getTopStoriesWithPage(vloLocalStorage.getAuthToken().accessToken, model.getSeed(), model.getPage(), 12)
                .doOnError(throwable -> model.downPageCount())
                .flatMap(response -> {
                    switch (response.code()) {
                        case 200:
                            setInspirationTravelItemList(response.body());
                            return Observable.empty();
                        case 403:
                            // A 403 also lowers the counter and clears the next-page buffer before
                            // the token refresh runs with the retry use case.
                            model.downPageCount();
                            model.getInspirationTravelItemListNextPage().clear();
                            return VLONetwork.refreshTokenWithOperation(getContext(),
                                    vloLocalStorage.getAuthToken().refreshToken,
                                    vloNetwork, vloLocalStorage,
                                    getRetryUseCase());
                        default:
                            // Any other status undoes the page increase and clears the buffer in
                            // the same way, then returns the stream from ErrorObservableFactory.
                            model.downPageCount();
                            model.getInspirationTravelItemListNextPage().clear();
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }

    private void setInspirationTravelItemList(List<TravelsTopStoryEntity> travelsTopStoryEntityList) {
        if (travelsTopStoryEntityList != null) {
            List<VLOTravel> travelList = new ArrayList<>();
            for (TravelsTopStoryEntity lTravelsTopStoryEntity : travelsTopStoryEntityList) {
                VLOTravel lTravel = new VLOTravel(lTravelsTopStoryEntity);
                travelList.add(lTravel);
            }

            // Travels are appended without clearing, so the list grows across pages.
            model.getTravelList().addAll(travelList);

            // The next-page buffer holds only the newest page. That page is then appended to the
            // full item list.
            model.getInspirationTravelItemListNextPage().clear();
            model.getInspirationTravelItemListNextPage().addAll(TravelItem.transform(travelList));

            model.getInspirationTravelItemList().addAll(model.getInspirationTravelItemListNextPage());

            // A short page marks leftPage true. For example, 7 of 12 items sets it, while a full
            // page of 12 leaves it unchanged. leftPage is never reset here.
            if (model.getInspirationTravelItemListNextPage().size() <= 0 || model.getInspirationTravelItemListNextPage().size() < 12) {
                model.setLeftPage(true);
            }
        }
    }
}
