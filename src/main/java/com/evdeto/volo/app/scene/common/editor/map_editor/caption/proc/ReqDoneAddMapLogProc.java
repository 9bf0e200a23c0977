/*
 * Bridges the caption use case and the caption view: the presenter-bound proc hands out a new
 * Subscriber on each call, and that subscriber reacts to the use case's completion or error.
 * Completion sends the view to the timeline with the model's map log, while errors are printed.
 * Each callback unsubscribes before it touches the view, and view work runs only while a view is
 * attached.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.editor.map_editor.caption.VLOMapEditorCaptionPresentationModel;
import com.evdeto.volo.app.scene.common.editor.map_editor.caption.VLOMapEditorCaptionPresenter;
import com.evdeto.volo.app.scene.common.editor.map_editor.caption.VLOMapEditorCaptionView;
import com.evdeto.volo.app.scene.common.editor.map_editor.caption.proc.throwable.AddMapLogThrowable;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqDoneAddMapLogProc extends BaseProc<VLOMapEditorCaptionView, VLOMapEditorCaptionPresenter, VLOMapEditorCaptionPresentationModel, ReqDoneAddMapLogProc.Subscriber> {

  public ReqDoneAddMapLogProc(VLOMapEditorCaptionPresenter presenter) {
    super(presenter);
  }

  @Override public Subscriber getSubscriber() {
    return new Subscriber();
  }

  @RxLogSubscriber @SuppressWarnings("unused")
  public class Subscriber extends BaseSubscriber<Void> {

    @Override public void onCompleted() {
      unsubscribe();

      if (isViewAttached()) {
        getView().moveVLOTimelineFragment(getModel().getMapLog());
      }
    }

    @Override public void onError(Throwable throwable) {
      printStackTrace(throwable);
      unsubscribe();

      if (isViewAttached()) {
        if (throwable instanceof AddMapLogThrowable) {
        }
      }
    }

    /**
     * No-op: the Void stream carries no items, so only onCompleted and onError matter.
     */
    @Override public void onNext(Void aVoid) {
    }
  }
}
