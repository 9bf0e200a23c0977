/*
 * Binds the four view fields of VLOTextEditorFragment to their layout views. bind looks up each id
 * in the source through the finder, which requires the view to exist, and casts it to the field's
 * type. unbind clears the same four fields so the fragment no longer keeps the views.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.layout.NoteFieldLayout;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.layout.StickerFieldLayout;
import com.evdeto.volo.component.layout.datetime.DateTimeLayout;

public class VLOTextEditorFragment$$ViewBinder<T extends VLOTextEditorFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up and then cast under its own id and description, so a failed lookup or
   * cast names the field it was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.clayout_date_time, "field 'dateTimeLayout'");
    target.dateTimeLayout = (DateTimeLayout) finder.castView(view, R.id.clayout_date_time, "field 'dateTimeLayout'");
    view = (View) finder.findRequiredView(source, R.id.clayout_note_field, "field 'noteFieldLayout'");
    target.noteFieldLayout = (NoteFieldLayout) finder.castView(view, R.id.clayout_note_field, "field 'noteFieldLayout'");
    view = (View) finder.findRequiredView(source, R.id.clayout_sticker_field, "field 'stickerFieldLayout'");
    target.stickerFieldLayout = (StickerFieldLayout) finder.castView(view, R.id.clayout_sticker_field, "field 'stickerFieldLayout'");
  }

  /**
   * Nulls exactly the fields that bind set, so the same target can be bound again later.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.dateTimeLayout = null;
    target.noteFieldLayout = null;
    target.stickerFieldLayout = null;
  }
}
