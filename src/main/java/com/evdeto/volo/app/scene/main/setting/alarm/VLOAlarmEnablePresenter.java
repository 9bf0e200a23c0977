/*
 * The alarm screen's presenter holds no state of its own. It creates a fresh empty presentation
 * model and passes detachView straight to BasePresenter.
 */
package com.evdeto.volo.app.scene.main.setting.alarm;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class VLOAlarmEnablePresenter extends BasePresenter<VLOAlarmEnableView, VLOAlarmEnablePresentationModel> {

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    @Override
    protected VLOAlarmEnablePresentationModel createModel() {
        return new VLOAlarmEnablePresentationModel();
    }
}
