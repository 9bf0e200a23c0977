/*
 * Presenter for the calendar screen that begins with an empty VLOCalendarPresentationModel and
 * passes detachView straight through to BasePresenter.
 */
package com.evdeto.volo.app.scene.common.extra.calendar;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class VLOCalendarPresenter extends BasePresenter<VLOCalendarView, VLOCalendarPresentationModel> {

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    @Override
    protected VLOCalendarPresentationModel createModel() {
        return new VLOCalendarPresentationModel();
    }
}
