/*
 * Presenter for the sample screen; createModel supplies a new, empty SamplePresentationModel, and
 * detachView only defers to BasePresenter.
 */
package lib.amoeba.bootstrap.project.template.app.scene.sample;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class SamplePresenter extends BasePresenter<SampleView, SamplePresentationModel> {
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    @Override
    protected SamplePresentationModel createModel() {
        return new SamplePresentationModel();
    }
}
