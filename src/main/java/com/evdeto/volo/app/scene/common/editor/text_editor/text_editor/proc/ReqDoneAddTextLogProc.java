/*
 * Handles the result Pair that ReqDoneAddTextLogUseCase emits and sends the editor view to the
 * timeline. getSubscriber returns a new Subscriber on each call. onNext reads the travel and the
 * text log that the use case stored in the presentation model, and picks either a move or an
 * update on the view.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.proc;

import android.util.Pair;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.VLOTextEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.VLOTextEditorPresenter;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.VLOTextEditorView;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.proc.throwable.AddTextLogThrowable;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqDoneAddTextLogProc extends BaseProc<VLOTextEditorView, VLOTextEditorPresenter, VLOTextEditorPresentationModel, ReqDoneAddTextLogProc.Subscriber> {

  public ReqDoneAddTextLogProc(VLOTextEditorPresenter presenter) {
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
      // Unsubscribing when the stream ends releases this subscriber, since each request gets its
      // own.
      unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
      printStackTrace(e);

      unsubscribe();

      if (isViewAttached()) {
        if (e instanceof AddTextLogThrowable) {
        }
      }
    }

    @Override
    public void onNext(Pair<Boolean, Boolean> queryPair) {
      // The result is dropped if the view has detached before it arrived.
      if (isViewAttached()) {
        // first is false only for a newly created default log, which moves to the timeline.
        // Otherwise the timeline is updated and second, the date-changed flag, is passed along.
        // Example: Pair(true, true) calls updateTimelineTableFragment(travel, textLog, true).
        if (queryPair.first == false) {
          getView().moveTimelineTableFragment(getModel().travel, getModel().textLog);
        } else {
          getView().updateTimelineTableFragment(getModel().travel, getModel().textLog, queryPair.second.booleanValue());
        }
      }
    }
  }

}
