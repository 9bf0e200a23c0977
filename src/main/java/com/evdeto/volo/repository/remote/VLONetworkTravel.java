/*
 * Declares remote calls for travels: creating, updating and removing one, listing them all, per
 * user or as a diff from a timestamp, fetching one and setting privacy. Several return a
 * TravelEntity or a list of them inside a retrofit Response emitted by an rx Observable.
 */
package com.evdeto.volo.repository.remote;

import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.remote.entity.TravelDiffEntity;
import com.evdeto.volo.repository.remote.entity.TravelEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsDeleteEntity;

import java.util.List;

import retrofit2.Response;

import rx.Observable;

public interface VLONetworkTravel {

    Observable<Response<Void>> getTravelListSuccess(String accessToken);

    Observable<Response<Void>> getWalkthroughTravelSuccess();

    Observable<Response<Void>> getLikeCountWithTravel();

    Observable<Response<TravelEntity>> updateTravel(String accessToken, VLOTravel travel);

    Observable<Response<List<TravelEntity>>> getTravelListWithUser(String accessToken, VLOUser user);

    Observable<Response<List<TravelEntity>>> loadTravelList(String accessToken);

    Observable<Response<TravelEntity>> newTravel(String accessToken, VLOTravel travel);

    Observable<Response<TravelEntity>> setTravelPrivacyType(String accessToken, String travelId, int type);

    Observable<Response<MeTravelsDeleteEntity>> removeTravel(String accessToken, VLOTravel travel, String userId);

    Observable<Response<TravelEntity>> getTravelWithId(String accessToken, String userId);

    /**
     * timestamp is a long, while syncGetInTravel among the timeline calls takes its last sync time
     * as a String.
     */
    Observable<Response<TravelDiffEntity>> loadTravelListDiff(String accessToken, long timestamp);
}
