/*
 * Requests the next 12-result page of a tag search and appends it to the discover list held in the
 * shared presentation model, so it runs only after the first-page search has filled that model.
 * The model's page counter is raised before the request and lowered again on any failure, so a
 * failed attempt leaves the counter where it was. A 200 response is turned into travels and item
 * rows inside the stream, and the stream then completes without emitting. A 403 hands over to a
 * token refresh that reruns this use case, and other codes become an error stream.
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
import com.evdeto.volo.repository.remote.entity.SearchListEntity;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqSearchTravelNextPageUseCase extends UseCase {

    /**
     * Shared network and storage instances come from the application; the stored access token is
     * read each time the observable is built, so a refreshed token is used on retry.
     */
    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();
    private final DiscoverTravelItemMapper discoverTravelItemMapper = new DiscoverTravelItemMapper();

    private final VLODiscoverTravelListPresentationModel model;

    public ReqSearchTravelNextPageUseCase(Context context, VLODiscoverTravelListPresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // The page is raised before the request so that getPage() sends the next page. Every
        // non-200 branch, and a failed request, lowers it again, so a later attempt asks for the
        // same page.
        model.upPageCount();
        // Pages hold 12 results. The tag is expanded as the first-page search does it (each word,
        // then the words joined), so the pages come from one query.
        String query = model.getTag();
        StringBuilder builder = new StringBuilder();
        // For example, the tag "seoul food" becomes the query "seoul food seoulfood".
        for (String word : query.split(" ")) {
            builder.append(word).append(" ");
        }
        builder.append(query.replaceAll(" ", ""));
        // doOnError covers failures of the request itself, such as no connection, which never
        // reach the switch below.
        return vloNetwork.search(vloLocalStorage.getAuthToken().accessToken, builder.toString(), model.getPage(), 12)
                .doOnError(throwable -> model.downPageCount())
                .flatMap(response -> {
                    switch (response.code()) {
                        case 200:
                            setTravelList(response.body());
                            // Completing without items sends the caller straight to onCompleted,
                            // where it reads the results from the model.
                            return Observable.empty();
                        case 403:
                            model.downPageCount();
                            // Clearing the next-page list keeps rows from an earlier page from
                            // being taken for this failed page.
                            model.getDiscoverTravelItemListNextPage().clear();
                            // The retry use case reruns this whole observable, so the page is
                            // raised again from the lowered value and the same page is requested.
                            return VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase());
                        default:
                            model.downPageCount();
                            model.getDiscoverTravelItemListNextPage().clear();
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }

    /**
     * Unlike the first-page search, this appends to the travel and item lists instead of replacing
     * them. A null body changes nothing and leaves the raised page count in place.
     */
    private void setTravelList(List<SearchListEntity> entityList) {
        if (entityList != null) {
            List<VLOTravel> travelList = new ArrayList<>();
            for (SearchListEntity entity : entityList) {
                VLOTravel travel = new VLOTravel(entity);
                travelList.add(travel);
            }

            Logger.i("entityList size Next : " + entityList.size());
            model.getTravelList().addAll(travelList);
            // The next-page list holds only this page's rows; it is cleared first and then added
            // to the full list.
            model.getDiscoverTravelItemListNextPage().clear();
            model.getDiscoverTravelItemListNextPage().addAll(discoverTravelItemMapper.transform(travelList));
            model.getDiscoverTravelItemList().addAll(model.getDiscoverTravelItemListNextPage());

            // An empty page sets the left-page flag, which the first-page search also sets when it
            // gets no rows.
            if (model.getDiscoverTravelItemListNextPage().size() <= 0) {
                model.setLeftPage(true);
            }
        }
    }
}
