/*
 * Loads the travel list of the model's user from the network for view mode and prepares the model
 * for rendering. On a 200 with a body it converts each entity to a travel, collects every nation
 * across all travels into a sorted list without repeats for the profile item, stores the travels,
 * and rebuilds the base item list as the profile item followed by the mapped travel items. The
 * stream itself emits nothing; a 403 runs a token refresh with this use case's retry, and other
 * statuses become an error observable.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper.HeaderItemMapper;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper.ProfileItemMapper;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper.TravelItemMapper;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.helper.sync.travel.VLOSyncTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.TravelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqLoadTravelListForViewModeUseCase extends UseCase {

    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();
    private final VLOSyncTravel vloSyncTravel = VoloApplication.getVloSyncTravel();

    private final HeaderItemMapper headerItemMapper = new HeaderItemMapper();
    private final ProfileItemMapper profileItemMapper = new ProfileItemMapper();
    private final TravelItemMapper travelItemMapper = new TravelItemMapper();

    /**
     * Shared with the presenter side, which reads the lists filled here after completion.
     */
    private final VLOTravelListPresentationModel model;

    public ReqLoadTravelListForViewModeUseCase(Context context, VLOTravelListPresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {

        // network에서 travel list를 가져온다.
        return vloNetwork.getTravelListWithUser(vloLocalStorage.getAuthToken().accessToken, model.user)
                .flatMap(response -> {
                    Observable<Void> observable;

                    switch (response.code()) {
                        case 200:

                            // A null body leaves the model untouched but still completes normally.
                            if(response.body() != null) {

                                List<VLOTravel> travelList = new ArrayList<>();
                                for (TravelEntity entity : response.body()) {
                                    VLOTravel travel = new VLOTravel(entity);
                                    travelList.add(travel);
                                }

                                // Gathers nations in travel order with repeats; travels with KR,
                                // JP and JP, FR give KR, JP, JP, FR.
                                ArrayList<String> nations = new ArrayList<>();

                                for(int i=0;i<travelList.size();i++) {
                                    for(int j=0;j<travelList.get(i).nations.size();j++) {
                                        nations.add(travelList.get(i).nations.get(j));
                                    }

                                }

                                // 중복을 제거하고 정렬한다.
                                ArrayList<String> resultNations = new ArrayList<>(new HashSet<String>(nations));

                                // Continuing the example, the set removes the second JP and
                                // sorting gives FR, JP, KR.
                                Collections.sort(resultNations);



                                // The field is replaced with the new list rather than cleared and
                                // refilled.
                                model.getProfileItem().countries = resultNations;

                                // The travel list is stored first because the mapping below reads
                                // it back through getTravelList.
                                model.setTravelList(travelList);

                                // Clearing first keeps repeated loads from duplicating items.
                                model.getTravelBaseItemList().clear();
                                model.getTravelBaseItemList().addAll(travelItemMapper.transform(model.getTravelList()));
                                // Inserted at index 0 so the profile item always comes before the
                                // travel items.
                                model.getTravelBaseItemList().add(0, profileItemMapper.transform(model.getUser(), model.getProfileItem()));
                            }

                            // Completes without emitting, which drives the subscriber's
                            // onCompleted rendering.
                            observable = Observable.empty();
                            break;
                        case 403:
                            // The retry use case is passed so the request can run again once the
                            // token is refreshed.
                            observable = VLONetwork.refreshTokenWithOperation(getContext(),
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
}
