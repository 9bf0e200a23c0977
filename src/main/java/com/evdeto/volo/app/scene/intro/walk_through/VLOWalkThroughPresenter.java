/*
 * Presenter for the walk-through view. It supplies an empty presentation model through createModel
 * and otherwise passes everything to the base presenter, including detach.
 */
package com.evdeto.volo.app.scene.intro.walk_through;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class VLOWalkThroughPresenter
        extends BasePresenter<VLOWalkThroughView, VLOWalkThroughPresentationModel> {


    // <editor-fold desc="Override">

    @Override public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    @Override protected VLOWalkThroughPresentationModel createModel() {
        return new VLOWalkThroughPresentationModel();
    }

    // </editor-fold>
}
