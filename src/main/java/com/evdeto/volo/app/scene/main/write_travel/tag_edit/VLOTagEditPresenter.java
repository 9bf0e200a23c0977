/*
 * Drives the tag-edit screen. Callers store the travel, the origin flag and the chosen tags into
 * the model, then ask for the lists to be shown or for the edit to finish. Recommendations and the
 * menu-origin finish run through use cases that receive the context and the shared model, with
 * results going to a subscriber built from this presenter.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit;

import com.evdeto.volo.app.scene.main.write_travel.tag_edit.proc.ReqDoneTagEditProc;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.proc.ReqDoneTagEditUseCase;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.proc.ReqTagRecommendProc;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.proc.ReqTagRecommendUseCase;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

public class VLOTagEditPresenter extends BasePresenter<VLOTagEditView, VLOTagEditPresentationModel> {

    private UseCase reqTagRecommendUseCase;
    private UseCase reqDoneTagEditUseCase;

    public VLOTagEditPresenter() {

    }

    @Override
    protected VLOTagEditPresentationModel createModel() {
        return new VLOTagEditPresentationModel();
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    public void loadAddTagList() {
        // Passes the model's own list, so later in-place changes by saveAddTagList affect the same
        // object the view received.
        getView().renderAddTagList(getModel().getAddTagList());
    }

    public void loadRecommendTagList() {
        if(isViewAttached()) getView().showLoading();

        // A fresh use case is created on each call and given the shared model.
        reqTagRecommendUseCase = new ReqTagRecommendUseCase(getContext(), getModel());
        reqTagRecommendUseCase.execute(new ReqTagRecommendProc(this).getSubscriber());
    }

    public void saveVLOTravel(VLOTravel travel) {
        getModel().setTravel(travel);
    }

    public void saveFromMenu(boolean isFromMenu) {
        getModel().setFromMenu(isFromMenu);
    }

    public void saveAddTagList(List<String> addTags) {
        // A null list is ignored and the previous tags are kept; an empty list clears them.
        if(addTags != null) {
            getModel().getAddTagList().clear();
            getModel().getAddTagList().addAll(addTags);
        }
    }

    public void doneTagEdit() {
        // When the screen was opened from the menu, the tags go through the done use case;
        // otherwise the chosen tags are handed to the view to move on.
        if(getModel().isFromMenu()) { // from menu case
            if(isViewAttached()) getView().showLoading();

            reqDoneTagEditUseCase = new ReqDoneTagEditUseCase(getContext(), getModel());
            reqDoneTagEditUseCase.execute(new ReqDoneTagEditProc(this).getSubscriber());

        } else {
            getView().moveTravelListAddFragment(getModel().getAddTagList());
        }
    }

}
