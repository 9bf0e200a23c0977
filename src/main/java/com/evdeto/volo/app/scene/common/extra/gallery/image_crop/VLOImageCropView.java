/*
 * Calls the crop presenter makes on its screen: loading bar on and off, and showing an image.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.image_crop;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOImageCropView extends BaseView {

    void showLoadingBar();
    void hideLoadingBar();

    void renderImage(String imagePath);
}
