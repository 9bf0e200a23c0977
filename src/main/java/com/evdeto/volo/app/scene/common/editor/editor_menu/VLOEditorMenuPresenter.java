/*
 * Presenter for the editor menu; detachView only defers to BasePresenter, and createModel gives
 * each presenter a new, empty VLOEditorMenuPresentationModel.
 */
package com.evdeto.volo.app.scene.common.editor.editor_menu;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class VLOEditorMenuPresenter extends BasePresenter<VLOEditorMenuView, VLOEditorMenuPresentationModel>{

  @Override
  public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
  }

  @Override protected VLOEditorMenuPresentationModel createModel() {
    return new VLOEditorMenuPresentationModel();
  }
}
