/*
 * Keeps the caption model for the caption fragment and runs the save when done is tapped.
 * saveVLOMapLog seeds the model and shows an existing caption, and saveCaption tracks each edit.
 * doneAddMapLog normalises the caption and starts ReqDoneAddMapLogUseCase with a
 * ReqDoneAddMapLogProc subscriber.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption;

import com.evdeto.volo.app.scene.common.editor.map_editor.caption.proc.ReqDoneAddMapLogProc;
import com.evdeto.volo.app.scene.common.editor.map_editor.caption.proc.ReqDoneAddMapLogUseCase;
import com.evdeto.volo.repository.data.model.VLOMapLog;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

public class VLOMapEditorCaptionPresenter extends BasePresenter<VLOMapEditorCaptionView, VLOMapEditorCaptionPresentationModel> {

    private UseCase reqDoneAddMapLogUseCase;

    //----------------- Presenter Life Cycle

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    @Override
    protected VLOMapEditorCaptionPresentationModel createModel() {
        return new VLOMapEditorCaptionPresentationModel();
    }

    //----------------- Public API

    public void saveVLOMapLog(VLOMapLog mapLog) {
        // mapLog must be non-null here; the caption is copied even when null, replacing any
        // earlier text.
        getModel().setMapLog(mapLog);
        getModel().setCaption(mapLog.caption);

        if(mapLog.caption != null) {
            getView().showCaption(getModel().getCaption());
        }
    }

    public void saveCaption(String caption) {
        getModel().setCaption(caption);
    }

    public void doneAddMapLog() {
        // Stays true until a character other than a plain space is found, so null, "" and "   "
        // all become a null caption, while " a " and a lone tab are kept as they are.
        boolean isSpace = true;

        // a caption made only of spaces is stored as no caption
        CharSequence source = getModel().getCaption();
        if(source != null) {
            for(int i = 0; i < source.length(); i++) {
                if(!" ".equals(String.valueOf(source.charAt(i)))) {
                    isSpace = false;
                }
            }
        }

        if(isSpace) {
            getModel().setCaption(null);
        }

        //----------------- Start UseCase
        reqDoneAddMapLogUseCase = new ReqDoneAddMapLogUseCase(getContext(), getModel());
        reqDoneAddMapLogUseCase.execute(new ReqDoneAddMapLogProc(this).getSubscriber());
    }
}
