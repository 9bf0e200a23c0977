/*
 * Builds the Observable that sends a travel's chosen privacy type to the server and applies the
 * outcome to the shared presentation model and local storage. A 200 marks the travel synced, sets
 * its privacy fields and saves it. A 403 refetches the travel from the server, and a 403 on that
 * refetch hands off to a token refresh that gets getRetryUseCase. Any other status code becomes an
 * error Observable from ErrorObservableFactory. The success paths complete without emitting an
 * item.
 */
package com.evdeto.volo.app.scene.common.timeline.private_setting.proc;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.private_setting.VLOTravelPrivateSettingPresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.SyncTravelUpdatedEvent;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqSetTravelPrivacyUseCase extends UseCase {
    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    private final VLOTravelPrivateSettingPresentationModel model;

    public ReqSetTravelPrivacyUseCase(Context context, VLOTravelPrivateSettingPresentationModel model) {
        super(context);

        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return vloNetwork.setTravelPrivacyType(vloLocalStorage.getAuthToken().accessToken, model.getTravel().serverId, model.getType())
                .flatMap(response -> {
                    switch (response.code()) {
                        case 200:
                            model.getTravel().isSynced = true;

                            // Type 2 maps to private and every other value maps to public; for
                            // example, type 1 stores VLOTravelPrivacyPublicType.
                            if(model.getType() == 2) {
                                model.getTravel().privacyType = VLOTravel.VLOTravelPrivacyType.VLOTravelPrivacyPrivateType;
                            } else {
                                model.getTravel().privacyType = VLOTravel.VLOTravelPrivacyType.VLOTravelPrivacyPublicType;
                            }

                            // Stamps privacyUserId with the current user's id from local storage.
                            model.getTravel().privacyUserId = vloLocalStorage.getCurrentUser().userId;

                            vloLocalStorage.updateTravel(model.getTravel(), false);

                            // Completes with no item, so a subscriber sees only completion.
                            return Observable.empty();
                        case 403:
                            // A 403 does not resend the privacy change; it refetches the travel so
                            // the model holds the server's copy.
                            return syncTravel();
                        default:
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }

    private Observable<Void> syncTravel() {
        // Without a local travel or its server id there is nothing to fetch, so the flow just
        // completes.
        if(model.getTravel() == null || model.getTravel().serverId == null) {
            return Observable.empty();
        }

        return vloNetwork.getTravelWithId(vloLocalStorage.getAuthToken().accessToken, model.getTravel().serverId)
                .flatMap(response -> {
                    Logger.i("[Sync Flow] getTravelWithId : " + response.code() + ", " + (response.body() != null ? response.body().id : null));

                    switch (response.code()) {
                        case 200:
                            // Replaces the model's travel with a new object built from the
                            // response body, so references to the old VLOTravel no longer see
                            // later changes.
                            model.setTravel(new VLOTravel(response.body()));

                            VoloApplication.getEventBus().post(new SyncTravelUpdatedEvent(SyncTravelUpdatedEvent.Type.EXCEPTION_UPDATE, model.getTravel()));

                            return Observable.empty();
                        case 403:
                            // A second 403 starts a token refresh with the stored refresh token
                            // and passes getRetryUseCase along for the retry.
                            return VLONetwork.refreshTokenWithOperation(getContext()
                                    , vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase());
                        default:
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }
}
