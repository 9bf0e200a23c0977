/*
 * Loads the first page of top stories and fills the discover model with them. The seed sent with
 * the request is kept in VLOPreference together with the time it was created, so loads within the
 * expiry window reuse the same seed. After the request, the response code picks the path. On 200
 * the body is turned into VLOTravel objects and view items, and the stream completes empty. On 403
 * the token is refreshed and the retry use case runs. Any other code becomes an error observable.
 */
package com.evdeto.volo.app.scene.main.home.discover.proc;

import android.content.Context;

import com.evdeto.volo.adapters.viewItems.TravelItem;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresentationModel;
import com.evdeto.volo.app.scene.main.home.discover.item.mapper.InspirationTravelItemMapper;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.travels.TravelsTopStoryEntity;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import org.joda.time.DateTime;

import rx.Observable;

@Deprecated
public class ReqGetTopStoriesWithPageUseCase extends UseCase {
    public static final String INSPIRATION_STORIES_LOADED_TIME_KEY = "INSPIRATION_STORIES_LOADED_TIME_KEY";
    public static final String INSPIRATION_STORIES_SEED_NUMBER_KEY = "INSPIRATION_STORIES_SEED_NUMBER_KEY";
    private static final long INSPIRATION_STORIES_EXPIRE_TIME = 1800000L;  // 30 minutes

    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    private final VLODiscoverPresentationModel model;

    private final InspirationTravelItemMapper inspirationTravelItemMapper = new InspirationTravelItemMapper();

    public ReqGetTopStoriesWithPageUseCase(Context context, VLODiscoverPresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // A stored time of 0 is treated as "no seed yet" by the check below.
        Long lastLoadedTime = VLOPreference.getInstance().getLong(INSPIRATION_STORIES_LOADED_TIME_KEY);
        int seedNumber = VLOPreference.getInstance().getInt(INSPIRATION_STORIES_SEED_NUMBER_KEY);
        // Pick a new seed when none was stored yet or the stored one has expired
        if(lastLoadedTime == 0 || (VLODate.getMillis(new DateTime()) - lastLoadedTime) > INSPIRATION_STORIES_EXPIRE_TIME) {
            // Math.random() is in [0, 1), so the seed falls in 0..8999; for example, 0.5 gives
            // 4500.
            seedNumber = (int)(Math.random() * 9000.0);

            // The timestamp is written only when a new seed is picked. The 30-minute window
            // therefore counts from when the seed was created, not from the most recent load.
            VLOPreference.getInstance().putLong(INSPIRATION_STORIES_LOADED_TIME_KEY, VLODate.getMillis(new DateTime()));
            VLOPreference.getInstance().putInt(INSPIRATION_STORIES_SEED_NUMBER_KEY, seedNumber);
        }

        // The page is always reset to 1, so this use case only ever requests the first page; the
        // page size is the literal 12 passed below.
        model.setSeed(seedNumber);
        model.setPage(1);

        // The access token is read once, when the observable is built, not on each subscription.
        return vloNetwork.getTopStoriesWithPage(vloLocalStorage.getAuthToken().accessToken, model.getSeed(), model.getPage(), 12)
                .flatMap(response -> {
                    Observable<Void> observable;
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_OK:
                            // The body may be null; setInspirationTravelItemList then leaves the
                            // model unchanged.
                            setInspirationTravelItemList(response.body());
                            // The empty observable completes without items, so subscribers act in
                            // onCompleted rather than onNext.
                            observable = Observable.empty();
                            break;
                        case HttpURLConnection.HTTP_FORBIDDEN:
                            observable = VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase());
                            break;
                        default:
                            observable = ErrorObservableFactory.create(getContext(), response);
                            break;
                    }
                    return observable;
                });
    }

    /**
     * Replaces the model's travel list and inspiration item list with the converted entities,
     * keeping the same list objects and swapping their contents. It sets leftPage to true when the
     * page came back short of 12 items; for example, 7 items sets it, while a full page of 12
     * leaves the flag as it was.
     */
    private void setInspirationTravelItemList(List<TravelsTopStoryEntity> entityList) {
        if(entityList != null) {
            List<VLOTravel> travelList = new ArrayList<>();

            for(TravelsTopStoryEntity entity : entityList) {
                VLOTravel travel = new VLOTravel(entity);
                travelList.add(travel);
            }

            model.getTravelList().clear();
            model.getTravelList().addAll(travelList);

            model.getInspirationTravelItemList().clear();
            model.getInspirationTravelItemList().addAll(TravelItem.transform(travelList));

            if(model.getInspirationTravelItemList().size() <= 0 || model.getInspirationTravelItemList().size() < 12){
                model.setLeftPage(true);
            }
        }
    }
}
