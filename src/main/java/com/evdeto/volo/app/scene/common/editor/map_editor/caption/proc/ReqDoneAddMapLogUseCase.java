/*
 * Finishes the caption step by writing the model's caption text into its map log, then signals
 * completion with an empty stream.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.map_editor.caption.VLOMapEditorCaptionPresentationModel;
import com.evdeto.volo.repository.helper.VLOAddLogHelper;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqDoneAddMapLogUseCase extends UseCase {

  private final VLOAddLogHelper vloAddLogHelper = VoloApplication.getVloAddLogHelper();

  private final VLOMapEditorCaptionPresentationModel model;

  public ReqDoneAddMapLogUseCase(Context context, VLOMapEditorCaptionPresentationModel model) {
    super(context);

    this.model = model;
  }

  /**
   * The caption is copied while the observable is built, not on subscribe. Observable.empty then
   * completes at once, so subscribers get onCompleted with no items. model.getMapLog() must be
   * non-null here.
   */
  @Override protected Observable<Void> buildUseCaseObservable() {
    setMapLog();

    return Observable.empty();
  }

  private void setMapLog() {
    model.getMapLog().caption = model.getCaption();
  }

}
