/*
 * Presenter of the update screen. It creates a new, empty VLOUpdatePresentationModel and leaves
 * view attachment and detachment to BasePresenter.
 */
package com.evdeto.volo.app.scene.main.update.update;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class VLOUpdatePresenter extends BasePresenter<VLOUpdateView, VLOUpdatePresentationModel> {

	@Override
	public void detachView(boolean retainInstance) {
		super.detachView(retainInstance);
	}

	@Override
	protected VLOUpdatePresentationModel createModel() {
		return new VLOUpdatePresentationModel();
	}
}
