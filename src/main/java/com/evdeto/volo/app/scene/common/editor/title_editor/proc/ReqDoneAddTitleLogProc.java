/*
 * Receives the result of saving a title log and sends the editor view to the timeline. The use
 * case emits a pair whose first value chooses between moving to the timeline fragment and updating
 * it, and whose second says whether the log's day changed. The subscriber reads the travel and
 * title log from the presentation model, which the use case has already replaced or updated before
 * emitting.
 */
package com.evdeto.volo.app.scene.common.editor.title_editor.proc;

import android.util.Pair;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorPresenter;
import com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorView;
import com.evdeto.volo.app.scene.common.editor.title_editor.proc.throwable.AddTitleLogThrowable;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqDoneAddTitleLogProc extends BaseProc<VLOTitleEditorView, VLOTitleEditorPresenter, VLOTitleEditorPresentationModel, ReqDoneAddTitleLogProc.Subscriber> {

    public ReqDoneAddTitleLogProc(VLOTitleEditorPresenter presenter) {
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
        public void onError(Throwable throwable) {
            // The error is logged and the subscription released; no view method is called on
            // failure.
            printStackTrace(throwable);
            unsubscribe();

            if (isViewAttached() && throwable instanceof AddTitleLogThrowable) {
            }
        }

        @Override
        public void onNext(Pair<Boolean, Boolean> result) {
            // A detached view means the result is dropped, though the model has already been
            // changed by the use case.
            if (isViewAttached()) {
                // false comes only from the default type, which moves to the timeline; the other
                // types update it and pass on the day-change flag.
                if (!result.first) {
                    getView().moveTimelineTableFragment(getModel().travel, getModel().titleLog);
                } else {
                    getView().updateTimelineTableFragment(getModel().travel, getModel().titleLog, result.second);
                }
            }
        }
    }

}
