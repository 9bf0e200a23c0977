/*
 * Presenter for the map detail view; createModel supplies an empty VLOMapDetailPresentationModel,
 * and detachView only passes retainInstance on to BasePresenter.
 */
package com.evdeto.volo.app.scene.common.timeline.map_detail;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class VLOMapDetailPresenter extends BasePresenter<VLOMapDetailView, VLOMapDetailPresentationModel> {

  @Override public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
  }

  @Override protected VLOMapDetailPresentationModel createModel() {
    return new VLOMapDetailPresentationModel();
  }
}
