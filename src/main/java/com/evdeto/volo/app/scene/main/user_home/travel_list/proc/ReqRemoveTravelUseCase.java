/*
 * Removes one travel from the travel list model, from local storage and, when the travel has a
 * server id, from the server. The given travel is looked up in the model's list first by equality
 * and then by travelId. A travel without a server id is deleted locally at once. Otherwise the
 * server is called, and local removal happens only after a 200 response. Each successful removal
 * posts a LOAD_TRAVEL event on the app event bus.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.proc;

import android.content.Context;
import android.text.TextUtils;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.LoadTravelEvent;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqRemoveTravelUseCase extends UseCase {

    private final VLOLocalStorage vloLocalStorage;
    private final VLONetwork vloNetwork;

    private final VLOTravelListPresentationModel model;
    private final VLOTravel travel;

    public ReqRemoveTravelUseCase(Context context, VLOTravelListPresentationModel model, VLOTravel travel) {
        super(context);
        vloLocalStorage = VoloApplication.getVloLocalStorage();
        vloNetwork = VoloApplication.getVloNetwork();

        this.model = model;
        this.travel = travel;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return Observable.defer(() -> {
            // When equality finds nothing, a travelId match is used instead, and the list's
            // instance gets the server id if it lacks one, so removeTravel can take its server
            // branch. If neither match succeeds, the observable completes without doing anything.
            if (!model.getTravelList().contains(travel)) {
                for (VLOTravel loadedTravel : model.getTravelList()) {
                    if (loadedTravel.travelId.equals(travel.travelId)) {
                        if (loadedTravel.serverId == null || TextUtils.isEmpty(loadedTravel.serverId)) {
                            loadedTravel.serverId = travel.serverId;
                        }

                        return removeTravel(loadedTravel);
                    }
                }
            } else {
                return removeTravel(travel);
            }

            return Observable.empty();
        });
    }

    private Observable<Void> removeTravel(VLOTravel travel) {
        Observable result;

        // With no server id there is no request to make, so the model list, local storage and the
        // event bus are updated directly.
        if (travel.serverId == null) {
            model.getTravelList().remove(travel);

            vloLocalStorage.removeTravel(travel.travelId);
            VoloApplication.getEventBus().post(new LoadTravelEvent(LoadTravelEvent.Type.LOAD_TRAVEL));

            result = Observable.empty();
        } else {
            String playerId = VLOPreference.getInstance().getString("p.id.onesignal.player");

            result = vloNetwork
                    .removeTravel(vloLocalStorage.getAuthToken().accessToken, travel, playerId)
                    .flatMap(response -> {
                        Observable resultInner;

                        switch (response.code()) {
                            case 200:
                                // indexOf uses equality; when it returns -1 the list is scanned by
                                // travelId instead. If that also misses, the model list is left as
                                // is, but the travel is still removed from local storage and the
                                // event is still posted.
                                int index = model.getTravelList().indexOf(travel);
                                if (index == -1) {
                                    boolean find = false;
                                    int findPos = 0;

                                    for (; findPos < model.getTravelList().size(); findPos++) {
                                        String findTravelId = model.getTravelList().get(findPos).travelId;
                                        if (findTravelId.equals(travel.travelId)) {
                                            find = true;
                                            break;
                                        }
                                    }

                                    if (find) {
                                        // findPos is an int, so this is the positional
                                        // remove(int), not remove(Object).
                                        model.getTravelList().remove(findPos);
                                    }
                                }
                                else {
                                    model.getTravelList().remove(index);
                                }

                                vloLocalStorage.removeTravel(travel.travelId);
                                VoloApplication.getEventBus().post(new LoadTravelEvent(LoadTravelEvent.Type.LOAD_TRAVEL));

                                resultInner = Observable.empty();
                                break;

                            case 403:
                                // On 403 the token is refreshed with the retry use case passed
                                // along; nothing is removed locally on this path.
                                resultInner = VLONetwork.refreshTokenWithOperation(getContext(),
                                        vloLocalStorage.getAuthToken().refreshToken,
                                        vloNetwork,
                                        vloLocalStorage,
                                        getRetryUseCase());
                                break;

                            default:
                                // Any other status becomes an error observable built from the
                                // response, and the model and local storage are left untouched.
                                resultInner = ErrorObservableFactory.create(getContext(), response);
                                break;
                        }

                        return resultInner;
                    });
        }

        return result;
    }
}
