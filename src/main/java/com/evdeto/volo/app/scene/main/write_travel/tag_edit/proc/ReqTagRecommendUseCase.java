/*
 * Fetches recommended tags from the server with the stored access token. On a 200 the names become
 * TagItems appended to the model's recommended list, and the ones the user already added are
 * marked selected. The names are also cached in preferences as one joined string, and the stream
 * then completes empty. A 403 goes through the token refresh with this use case's retry, and other
 * codes become an error stream.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.VLOTagEditPresentationModel;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.item.TagItem;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqTagRecommendUseCase extends UseCase {

    private final VLONetwork vloNetwork;
    private final VLOLocalStorage vloLocalStorage;

    private final VLOTagEditPresentationModel model;

    public ReqTagRecommendUseCase(Context context, VLOTagEditPresentationModel model) {
        super(context);

        vloNetwork = VoloApplication.getVloNetwork();
        vloLocalStorage = VoloApplication.getVloLocalStorage();

        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {

        return vloNetwork.getInspirationTagList(vloLocalStorage.getAuthToken().accessToken)
                .flatMap(response -> {
                    Observable<Void> operation;

                    switch (response.code()) {
                        case 200:

                            setRecommendTagList(response.body());
                            saveTagsInApp(response.body());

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
                });

    }

    private void setRecommendTagList(List<String> tagNameArr) {

        // Items are appended rather than replacing the list, so anything already in the
        // recommended list stays ahead of them.
        for (int i = 0; i < tagNameArr.size(); i ++) {
            TagItem item = new TagItem();
            item.setTagName(tagNameArr.get(i));
            model.getRecommendTagList().add(item);
        }

        // Matching uses exact, case-sensitive equality, so an added "Beach" does not select a
        // recommended "beach"; every recommended item equal to an added tag is marked.
        for (int i = 0; i < model.getAddTagList().size(); i++) {
            for (int j = 0; j < model.getRecommendTagList().size(); j++) {
                if (model.getAddTagList().get(i).equals(model.getRecommendTagList().get(j).getTagName()))
                    model.getRecommendTagList().get(j).setSelected(true);
            }
        }
    }

    private void saveTagsInApp(List<String> tagNameArr) {
        VLOPreference vloPreference = VLOPreference.getInstance();
        String value = null;

        // Tags are joined with "&&" and no trailing separator, so [x, y, z] becomes "x&&y&&z"; an
        // empty list leaves value null, and null is what gets stored.
        for(String tag : tagNameArr) {
            if(value == null) {
                value = tag;
            } else {
                value += "&&"+tag;
            }

        }

        vloPreference.putString("cachedInspirationTags", value);
    }
}
