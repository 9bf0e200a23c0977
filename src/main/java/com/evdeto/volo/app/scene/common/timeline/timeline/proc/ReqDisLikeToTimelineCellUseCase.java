/*
 * Removes a like from the entry being edited by sending the request, then applies the server's
 * counts to the entry, the travel total and the footer sum. Unlike the deferred use cases, the
 * local storage writes before the request happen when the observable is built, not when it is
 * subscribed. The response code decides the outcome. A 200 applies the counts and completes
 * without items. A 403 hands off to a token refresh that is given this use case's retry use case.
 * Any other code becomes an error observable.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineLikeEntity;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public class ReqDisLikeToTimelineCellUseCase extends UseCase {

    private final VLONetwork vloNetwork;
    private final VLOLocalStorage vloLocalStorage;
    private final VLOTimelinePresentationModel model;

    public ReqDisLikeToTimelineCellUseCase(Context context, VLOTimelinePresentationModel model) {
        super(context);
        this.vloNetwork = VoloApplication.getVloNetwork();
        this.vloLocalStorage = VoloApplication.getVloLocalStorage();
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {

        // Skipped in view mode. Otherwise the entry and the travel, as the model holds them at
        // this point, are written before any network call.
        if(!model.isViewMode()){
            vloLocalStorage.updateLikeInfoWithTimelineCell(model.getEditingLog());
            vloLocalStorage.updateTravel(model.getTravel(), false);
        }

        // The access token is read only once, when the observable is built.
        return vloNetwork.disLikeToTimelineCell(vloLocalStorage.getAuthToken().accessToken, model.getTravel(), model.getEditingLog())
                .flatMap(new Func1<Response, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Response response) {
                        Observable observable;
                        switch (response.code()) {
                            case 200:
                                MeTravelsTimelineLikeEntity entity = (MeTravelsTimelineLikeEntity) response.body();
                                setLikeInfoWithResponseObject(entity);

                                observable = Observable.empty();
                                break;
                            case 403:
                                observable = VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase());
                                break;
                            default:
                                observable = ErrorObservableFactory.create(getContext(), response);
                                break;
                        }
                        return observable;
                    }
                });

    }

    public void setLikeInfoWithResponseObject(MeTravelsTimelineLikeEntity entity) {
        // The change in likes is taken against the entry's old count, so the travel total moves by
        // the same amount. For example, if the entry had 5, the server returns 4 and the travel
        // total is 20, then diff is -1 and the travel total and footer both become 19.
        int diff = entity.getLikeCount() - model.getEditingLog().likeCount;
        model.getEditingLog().likeCount = entity.getLikeCount();
        model.getEditingLog().isLiked = entity.isLike();
        // The entry is written to storage even in view mode, while the travel below is written
        // only outside view mode.
        vloLocalStorage.updateLikeInfoWithTimelineCell(model.getEditingLog());

        model.getTravel().likeCount += diff;
        if(!model.isViewMode()) vloLocalStorage.updateTravel(model.getTravel(), false);
        model.getTimelineFooterLikeSumItem().setLikeSumCount(model.getTravel().likeCount);
    }
}
