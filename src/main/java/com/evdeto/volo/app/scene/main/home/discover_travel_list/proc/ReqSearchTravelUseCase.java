/*
 * Runs the first-page tag search and replaces the discover list in the shared presentation model
 * with its results. The page is reset to 1 and the query is built from the tag's words plus the
 * tag without spaces, the same shape the next-page search uses so later pages continue this query.
 * A 200 response fills the model and completes without emitting, a 403 triggers a token refresh
 * that reruns this use case, and other codes become an error stream. It also records how many
 * travels are stored locally.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.proc;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.item.mapper.DiscoverTravelItemMapper;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.SearchListEntity;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqSearchTravelUseCase extends UseCase {

    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();
    private final DiscoverTravelItemMapper discoverTravelItemMapper = new DiscoverTravelItemMapper();

    private final VLODiscoverTravelListPresentationModel model;

    public ReqSearchTravelUseCase(Context context, VLODiscoverTravelListPresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Resetting the page makes a later next-page request start from page 2.
        model.setPage(1);
        String query = model.getTag();
        // Search with each word of the tag plus the tag with its spaces removed
        StringBuilder builder = new StringBuilder();
        String[] splited = query.split(" ");
        for(int i=0;i<splited.length; i++){
            builder.append(splited[i]).append(" ");
        }

        // For example, "seoul food" becomes "seoul food seoulfood".
        builder.append(query.replaceAll(" ", ""));

        VLOLogger.d("hatti.search", "@query " + builder.toString());
        // There is no doOnError here: the page is always 1, so there is no counter to roll back.
        return vloNetwork.search(vloLocalStorage.getAuthToken().accessToken, builder.toString(), model.getPage(), 12)
                .flatMap(response -> {
                    switch (response.code()) {
                        case 200:
                            setTravelList(response.body());
                            return Observable.empty();
                        case 403:
                            // Nothing is cleared before the refresh, so the previous list stays in
                            // the model until the retried search succeeds.
                            return VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase());
                        default:
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }

    /**
     * A null body leaves the existing lists and travel count untouched.
     */
    private void setTravelList(List<SearchListEntity> entityList) {
        if (entityList != null) {
            List<VLOTravel> travelList = new ArrayList<>();
            for (SearchListEntity entity : entityList) {
                VLOTravel travel = new VLOTravel(entity);
                travelList.add(travel);
            }
            Logger.i("entityList size : " + entityList.size());

            // The travel count comes from local storage, not from the search result.
            List<VLOTravel> vloTravels = vloLocalStorage.loadTravels();
            boolean isWalk = false;
            for(VLOTravel t : vloTravels){
                if(t.isWalkthrough()){
                    isWalk = true;
                    // Only the first walkthrough travel is looked for, so at most one is
                    // subtracted.
                    break;
                }
            }

            // The walkthrough travel is not counted
            if(isWalk){
                // For example, five stored travels with one walkthrough give a count of 4.
                model.setTravelCount(vloTravels.size()-1);
            }else {
                model.setTravelCount(vloTravels.size());
            }


            // Both lists are cleared before being filled, so results from an earlier search are
            // dropped.
            model.getTravelList().clear();
            model.getTravelList().addAll(travelList);
            model.getDiscoverTravelItemList().clear();
            model.getDiscoverTravelItemList().addAll(discoverTravelItemMapper.transform(travelList));

            // No rows on the first page sets the left-page flag straight away.
            if (model.getDiscoverTravelItemList().size() <= 0) {
                model.setLeftPage(true);
            }
        }
    }
}
