/*
 * Receives the Pair emitted by ReqDoneAddMapLogUseCase and, while the view is attached, navigates
 * by its flags. The first value chooses between opening the timeline fragment and updating the
 * timeline table. The second value, whether the log moved to another day, is passed to the update.
 * Completion and error both unsubscribe and hide the loading bar.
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

public class ReqDoneAddMapLogProc extends BaseProc<VLOMapEditorView, VLOMapEditorPresenter, VLOMapEditorPresentationModel, ReqDoneAddMapLogProc.Subscriber> {

    public ReqDoneAddMapLogProc(VLOMapEditorPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        // Returns a new Subscriber on each call, because an RxJava subscriber cannot be reused
        // once it has unsubscribed.
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Pair<Boolean, Boolean>> {

        @Override
        public void onCompleted() {
            unsubscribe();

            if (isViewAttached()){
                getView().hideLoadingBar();
            }
        }

        @Override
        public void onError(Throwable e) {
            printStackTrace(e);
            unsubscribe();

            if (isViewAttached()){
                getView().hideLoadingBar();

                if (e instanceof AddMapLogThrowable) {

                }
            }
        }

        @Override
        public void onNext(Pair<Boolean, Boolean> reload) {
            if (isViewAttached()){

                // false comes only from the default editor type, which creates a new log;
                // add-below and update both emit true.
                if (reload.first == false) {
                    getView().moveVLOTimelineFragment(getModel().getTravel(), getModel().getMapLog());
                }
                else {
                    getView().updateTimelineTableFragment(getModel().travel, getModel().getMapLog(), reload.second);
                }
            }
        }
    }
}
