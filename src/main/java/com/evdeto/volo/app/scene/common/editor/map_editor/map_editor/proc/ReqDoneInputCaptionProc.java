/*
 * Once ReqDoneInputCaptionUseCase has built the map log, this subscriber opens the caption editor
 * with the model's travel, the log and the day-change flag. It never hides a loading bar, and it
 * ignores the first value of the Pair.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc;

import android.util.Pair;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorPresenter;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorView;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc.throwable.AddMapLogThrowable;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqDoneInputCaptionProc extends BaseProc<VLOMapEditorView, VLOMapEditorPresenter, VLOMapEditorPresentationModel, ReqDoneInputCaptionProc.Subscriber> {

    public ReqDoneInputCaptionProc(VLOMapEditorPresenter presenter) {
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
            // Completion only unsubscribes, because navigation already happened in onNext.
            unsubscribe();
        }

        @Override
        public void onError(Throwable e) {
            printStackTrace(e);
            unsubscribe();

            if (isViewAttached()){
                if (e instanceof AddMapLogThrowable) {

                }
            }
        }

        @Override
        public void onNext(Pair<Boolean, Boolean> reload) {
            if (isViewAttached()){
                // Only reload.second is used here; the first value has no effect.
                getView().moveVLOMapEditorCaptionFragment(getModel().travel, getModel().getMapLog(), reload.second);
            }
        }
    }
}
