/*
 * Sends a like request for the model's editing timeline log and brings the cell's and the travel's
 * like counts in line with what the server returns. Outside view mode, the current like info and
 * the travel are written to local storage before the request. A 200 reply applies the returned
 * count and like flag. Any other status falls back to reading the like state with getLikeFromCell,
 * where a 403 starts a token refresh carrying the retry use case and other failures become an
 * error observable. The stream completes without emitting items.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineLikeEntity;

import java.net.HttpURLConnection;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import retrofit2.Response;

import rx.Observable;

public class ReqLikeToTimelineCellUseCase extends UseCase {
    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    private final VLOTimelinePresentationModel model;

    public ReqLikeToTimelineCellUseCase(Context context, VLOTimelinePresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Outside view mode the edited log's like info and the travel are saved before the
        // request, so local storage holds the change even when the reply is not a 200.
        if(!model.isViewMode()) {
            vloLocalStorage.updateLikeInfoWithTimelineCell(model.getEditingLog());
            vloLocalStorage.updateTravel(model.getTravel(), false);
        }

        return vloNetwork.likeToTimelineCell(vloLocalStorage.getAuthToken().accessToken, model.getTravel(), model.getEditingLog())
                .flatMap(response -> {
                    Observable<Void> observable;

                    switch (response.code()) {
                        case HttpURLConnection.HTTP_OK:
                            MeTravelsTimelineLikeEntity responseObject = (MeTravelsTimelineLikeEntity) response.body();
                            setLikeInfoWithResponseObject(responseObject);
                            observable = Observable.empty();
                            break;
                        // A 403 here gets no token refresh. Like every non-200 status it rereads
                        // the like state, and only that read handles a 403.
                        case HttpURLConnection.HTTP_FORBIDDEN:
                            observable = getLikeFromCell();
                            break;
                        default:
                            observable = getLikeFromCell();
                            break;
                    }

                    return observable;
                });
    }

    public Observable<Void> getLikeFromCell() {
        return vloNetwork.getLikeFromCell(vloLocalStorage.getAuthToken().accessToken, model.getTravel(), model.getEditingLog())
                .flatMap(response -> {
                    Observable<Void> observable;

                    switch (response.code()) {
                        case HttpURLConnection.HTTP_OK:
                            MeTravelsTimelineLikeEntity responseObject = (MeTravelsTimelineLikeEntity) response.body();
                            setLikeInfoWithResponseObject(responseObject);
                            observable = Observable.empty();
                            break;
                        case HttpURLConnection.HTTP_FORBIDDEN:
                            // A 403 on the read refreshes the token with the stored refresh token
                            // and hands over the retry use case.
                            observable = VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase());
                            break;
                        default:
                            // Any other status on the read becomes an error observable built from
                            // the response.
                            observable = ErrorObservableFactory.create(getContext(), response);
                            break;
                    }

                    return observable;
                });
    }

    /**
     * Adds the gap between the server count and the cell's old count to the travel total. For
     * example, cell 3, server 5 and travel 10 give cell 5 and travel 12. The cell's like info is
     * saved in every mode, the travel only outside view mode, and the footer like-sum item is set
     * to the new travel total.
     */
    public void setLikeInfoWithResponseObject(MeTravelsTimelineLikeEntity responseObject) {
        // Taken before the cell count is overwritten on the next line, otherwise the difference
        // would always be zero.
        int likeCountSub = responseObject.getLikeCount() - model.getEditingLog().likeCount;
        model.getEditingLog().likeCount = responseObject.getLikeCount();
        model.getEditingLog().isLiked = responseObject.isLike();
        vloLocalStorage.updateLikeInfoWithTimelineCell(model.getEditingLog());

        model.getTravel().likeCount += likeCountSub;
        if(!model.isViewMode()) vloLocalStorage.updateTravel(model.getTravel(), false);
        model.getTimelineFooterLikeSumItem().setLikeSumCount(model.getTravel().likeCount);
    }
}
