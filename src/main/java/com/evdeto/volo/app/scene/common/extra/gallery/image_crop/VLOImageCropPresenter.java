/*
 * Keeps the crop screen's image path in the model and pushes it to the view. saveImagePath must
 * run before loadImagePath, which renders whatever path the model holds.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.image_crop;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class VLOImageCropPresenter extends BasePresenter<VLOImageCropView, VLOImageCropPresentationModel> {

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    @Override
    protected VLOImageCropPresentationModel createModel() {
        return new VLOImageCropPresentationModel();
    }

    public void loadImagePath() {
        // With no view attached, nothing is rendered, but the saved path stays in the model.
        if(isViewAttached()) {
            getView().renderImage(getModel().getCropInfoItem().getImagePath());
        }
    }


    public void saveImagePath(String imagePath) {
        getModel().getCropInfoItem().setImagePath(imagePath);
    }
}
