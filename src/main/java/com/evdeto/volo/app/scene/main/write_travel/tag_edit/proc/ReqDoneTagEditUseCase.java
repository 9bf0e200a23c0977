/*
 * Saves the edited tags of the travel held in the shared presentation model. The filtered tag list
 * is stored locally at once, then a deferred request sends the travel to the server. A 200 marks
 * the travel synced and stores it again. A 403 hands off to the token refresh with this use case's
 * retry, and any other code becomes an error stream.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.VLOTagEditPresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqDoneTagEditUseCase extends UseCase {

    private final VLONetwork vloNetwork;
    private final VLOLocalStorage vloLocalStorage;

    private final VLOTagEditPresentationModel model;

    public ReqDoneTagEditUseCase(Context context, VLOTagEditPresentationModel model) {
        super(context);

        vloNetwork = VoloApplication.getVloNetwork();
        vloLocalStorage = VoloApplication.getVloLocalStorage();

        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {

        // saveTag runs when the observable is built, not when it is subscribed, so the local tags
        // change even if the request later fails or never runs; defer postpones only the network
        // call.
        saveTag();

        return Observable.defer(() -> vloNetwork.updateTravel(vloLocalStorage.getAuthToken().accessToken, model.getTravel())
                .flatMap(response -> {
                    Observable<Void> operation;

                    switch (response.code()) {
                        case 200:
                            model.getTravel().isSynced = true;
                            vloLocalStorage.updateTravel(model.getTravel(), false);

                            // Completing without an item lets the subscriber's onCompleted hide
                            // loading and move to the timeline.
                            operation = Observable.empty();
                            break;
                        case 403:
                            // Request tokens using a refresh token
                            operation = VLONetwork.refreshTokenWithOperation(
                                    getContext(), vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase());
                            break;
                        default:
                            operation = ErrorObservableFactory.create(getContext(), response);
                            break;
                    }

                    return operation;
                })
        );

    }

    //TODO Tag parsing 로직 체크
    private void saveTag() {

        ArrayList<String> addTagTempList = new ArrayList<>();
        for(int i = 0; i < model.getAddTagList().size(); i ++) {

            boolean isExist = false;
            for (String str : addTagTempList) {
                if (str.toLowerCase().equals(model.getAddTagList().get(i).toLowerCase()))
                    isExist = true;
            }

            // A tag is kept only if no kept tag matches it ignoring case, its index in the source
            // list is below 5, and it is non-empty. For example, [a, A, b, "", c, d] gives [a, b,
            // c]: A duplicates a, "" is empty, and d sits at index 5.
            if (!isExist && i < 5 && model.getAddTagList().get(i).length() > 0)
                addTagTempList.add(model.getAddTagList().get(i));
        }

        model.getTravel().tags = addTagTempList;

        vloLocalStorage.updateTravel(model.getTravel(), false);

    }
}
