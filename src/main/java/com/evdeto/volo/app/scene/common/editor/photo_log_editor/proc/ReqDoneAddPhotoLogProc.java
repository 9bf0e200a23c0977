/*
 * Turns the outcome of saving a photo log into screen updates on the editor view. The use case
 * emits a pair: the first value picks between moving to the timeline table and updating it, and
 * the second value tells the update whether the log's day changed. Success and error both hide the
 * loading bar, but only while a view is attached.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor.proc;

import android.util.Pair;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.VLOPhotoLogEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.VLOPhotoLogEditorPresenter;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.VLOPhotoLogEditorView;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.proc.throwable.AddTextLogThrowable;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqDoneAddPhotoLogProc extends BaseProc<VLOPhotoLogEditorView, VLOPhotoLogEditorPresenter, VLOPhotoLogEditorPresentationModel, ReqDoneAddPhotoLogProc.Subscriber> {

    public ReqDoneAddPhotoLogProc(VLOPhotoLogEditorPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Pair<Boolean, Boolean>> {

        @Override
        public void onCompleted() {
            unsubscribe();
        }

        @Override
        public void onError(Throwable e) {
            printStackTrace(e);
            unsubscribe();

            // The save runs in the background, so the view may be gone by the time it ends. Every
            // view call is guarded by this check.
            if(isViewAttached()) {
                getView().hideLoadingBar();
                if(e instanceof AddTextLogThrowable) {

                }
            }
        }

        @Override
        public void onNext(Pair<Boolean, Boolean> isEditMode) {
            if(isViewAttached()) {
                getView().hideLoadingBar();
                // The first value is false only for a new log in the default editor type. That
                // case moves to the timeline table, and the other cases update it in place.
                if(!isEditMode.first) {
                    getView().moveTimelineTableFragment(getModel().travel, getModel().photoLog);
                }else {
                    getView().updateTimelineTableFragment(getModel().travel, getModel().photoLog, isEditMode.second);
                }
            }
        }
    }
}
