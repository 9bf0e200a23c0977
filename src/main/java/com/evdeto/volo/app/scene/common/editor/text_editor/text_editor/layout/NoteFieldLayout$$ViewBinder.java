/*
 * Binds the note field layout's four views by resource id and wires their events to its handler
 * methods: scroll touch, note focus change, note text change and touch, and the sticker delete
 * click. findRequiredView fails when an id is absent, and its description string names the field
 * and methods involved. unbind clears those fields again.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class NoteFieldLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.layout.NoteFieldLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_note, "field 'noteScroll' and method 'onNoteScrollTouched'");
    target.noteScroll = finder.castView(view, R.id.scroll_note, "field 'noteScroll'");
    // The scroll view's touch result is whatever the layout's handler returns, so returning false
    // lets the scroll view keep handling the event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onNoteScrollTouched(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_note, "field 'noteEdit', method 'onNoteEditFocusChanged', method 'onNoteEditTextChanged', and method 'onNoteTextEditTouched'");
    target.noteEdit = finder.castView(view, R.id.edit_note, "field 'noteEdit'");
    // Three listeners go on the same note edit view: one for focus changes, one for the text after
    // each change, and one for touches.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNoteEditFocusChanged(p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only onTextChanged is forwarded, with just the new text; the before and after callbacks
      // stay empty.
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onNoteEditTextChanged(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onNoteTextEditTouched(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.image_selected_sticker, "field 'selectedStickerImage'");
    target.selectedStickerImage = finder.castView(view, R.id.image_selected_sticker, "field 'selectedStickerImage'");
    view = finder.findRequiredView(source, R.id.btn_selected_sticker_del, "field 'selectedStickerDelBtn' and method 'onSelectedStickerDelBtnClicked'");
    target.selectedStickerDelBtn = finder.castView(view, R.id.btn_selected_sticker_del, "field 'selectedStickerDelBtn'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap runs the delete handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSelectedStickerDelBtnClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.noteScroll = null;
    target.noteEdit = null;
    target.selectedStickerImage = null;
    target.selectedStickerDelBtn = null;
  }
}
