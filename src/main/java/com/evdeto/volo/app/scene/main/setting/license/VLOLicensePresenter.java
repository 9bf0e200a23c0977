/*
 * Presenter for the license screen with no behaviour of its own. It supplies a fresh empty model
 * and passes detach straight to the base class.
 */
package com.evdeto.volo.app.scene.main.setting.license;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class VLOLicensePresenter extends BasePresenter<VLOLicenseView, VLOLicensePresentationModel> {

  @Override public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);

  }

  @Override protected VLOLicensePresentationModel createModel() {
    return new VLOLicensePresentationModel();
  }
}
