/*
 * A relative layout that holds the note edit box inside a scroll view, plus a selected-sticker
 * image with a delete button. It keeps the latest note text in a field and shows or hides the soft
 * keyboard as the edit box gains or loses focus. It reports focus, text, scroll and delete events
 * to a single NoteFieldLayoutListener. The activity and listener must be set before focus or touch
 * events arrive.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.VLOTextEditorFragment;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

public class NoteFieldLayout extends BaseRelativeLayout implements NoteFieldInterface,
        BackKeyClearFocusEditText.BackKeyClearFocusListener {

  @Bind(R.id.scroll_note)
  ScrollView noteScroll;

  @Bind(R.id.edit_note)
  BackKeyClearFocusEditText noteEdit;

  @Bind(R.id.image_selected_sticker)
  ImageView selectedStickerImage;

  @Bind(R.id.btn_selected_sticker_del)
  Button selectedStickerDelBtn;

  /* non instance value */
  private String note = "";
  /**
   * Last focus state of the note edit box, updated on each focus change.
   */
  private boolean hasFocus;

  /* for keyboard */
  private Activity activity;
  /**
   * Stays false until setNote first runs, so text changes made before then reach no listener.
   */
  private boolean isFirstChangeText = false;
  private NoteFieldLayoutListener listener;
  private Runnable jobAfterShowKeyboard;
  private Runnable jobAfterHideKeyboard;

  public NoteFieldLayout(Context context) {
    super(context);
  }

  public NoteFieldLayout(Context context, AttributeSet attrs) { super(context, attrs); }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    /* 풀리스너 등록 */
    noteEdit.setBackKeyClearFocusListener(this);

    // The sticker area starts hidden until setSelectedSticker shows it.
    selectedStickerImage.setBackground(null);
    hideStickerView();
  }

  @Override protected int getLayoutRes() { return R.layout.layout_note_field; }


  @OnFocusChange(R.id.edit_note)
  public void onNoteEditFocusChanged(boolean hasFocus) {
    this.hasFocus = hasFocus;

    // Gaining focus shows the keyboard with the show job and sets the window to resize for it.
    // Losing focus hides the keyboard with the hide job, which onBackKeyClearFocusListener may
    // have cleared.
    if(hasFocus) {
      KeyboardVisibility.showKeyboard(getContext(), noteEdit, jobAfterShowKeyboard);
      activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    } else {
      KeyboardVisibility.hideKeyboard(getContext(), noteEdit, jobAfterHideKeyboard);
    }

    listener.onNoteEditFocusChanged();
  }

  @OnTextChanged(R.id.edit_note)
  public void onNoteEditTextChanged(CharSequence s) {
    note = s.toString();

    // setText inside setNote fires this callback before the flag is set, so loading a note is not
    // reported; only later edits reach the listener.
    if(isFirstChangeText) {
      listener.onNoteEditTextChanged();
    }
  }

  @OnTouch(R.id.edit_note)
  public boolean onNoteTextEditTouched(MotionEvent event) {
    // A drag on the edit box turns on the scroll view's vertical scroll bar; returning false
    // leaves the touch to the edit box itself.
    switch(event.getAction() ) {
      case MotionEvent.ACTION_MOVE:
        noteScroll.setVerticalScrollBarEnabled(true);
        break;
    }
    return false;
  }

  @OnTouch(R.id.scroll_note)
  public boolean onNoteScrollTouched(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Only a press is reported to the listener; returning false lets the scroll view still
        // scroll.
        listener.onNoteScrollTouched();
        break;

      case MotionEvent.ACTION_MOVE:
        break;

      case MotionEvent.ACTION_UP:
        break;
    }

    return false;
  }

  @OnClick(R.id.btn_selected_sticker_del)
  public void onSelectedStickerDelBtnClicked() {
    selectedStickerImage.setBackground(null);
    hideStickerView();

    listener.onSelectedStickerDelBtnClicked();
  }

  @Override
  public void requestFocusNoteEdit() { noteEdit.requestFocus(); }

  @Override
  public void clearFocusNoteEdit() { noteEdit.clearFocus(); }


  @Override
  public boolean isHasFocus() {
    return hasFocus;
  }

  @Override
  public boolean isNoteFieldNotEmpty(VLOTextEditorFragment.Type type, String existingNote) {
    // The modification type compares against the existing note, which must not be null: an
    // existing "hi" with a current "hi" gives false, and "hi!" gives true. Other types count any
    // text, so a single space gives true.
    if(type == VLOTextEditorFragment.Type.VLOTextEditorTypeModification) {
      return !existingNote.equals(note);
    }
    return note.length() > 0;
  }


  @Override
  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void setJobAfterShowKeyboard(Runnable jobAfterShowKeyboard) {
    this.jobAfterShowKeyboard = jobAfterShowKeyboard;
  }

  @Override
  public void setJobAfterHideKeyboard(Runnable jobAfterHideKeyboard) {
    this.jobAfterHideKeyboard = jobAfterHideKeyboard;
  }

  @Override
  public void setSelectedSticker(String stickerUrlName) {
    showStickerView();
    // The sticker name is looked up as the name of a drawable resource.
    selectedStickerImage.setImageResource(Utility.getResID(getContext(), "drawable", stickerUrlName));
  }

  @Override
  public void setNote(String note) {
    hideStickerView();

    noteEdit.setText(note);
    // Puts the cursor after the last character.
    noteEdit.setSelection(note.length());

    isFirstChangeText = true;
  }

  @Override public EditText getNoteEdit() {
    return noteEdit;
  }

  @Override public String getNoteField () {
    // Returns the stored note passed through Utility.strTrim; the field itself keeps the raw text.
    return Utility.strTrim(note);
  }


  @Override public void onBackKeyClearFocusListener() {
    // After the back key clears focus, dropping the hide job means the focus loss that follows
    // passes no hide job. This lasts until setJobAfterHideKeyboard is called again.
    jobAfterHideKeyboard = null;
  }

  public void setNoteFieldLayoutListener(NoteFieldLayoutListener listener) {
    this.listener = listener;
  }

  public interface NoteFieldLayoutListener {
    void onNoteEditTextChanged();
    void onNoteEditFocusChanged();
    void onNoteScrollTouched();
    void onSelectedStickerDelBtnClicked();
  }

  private void showStickerView() {
    selectedStickerImage.setVisibility(VISIBLE);
    selectedStickerDelBtn.setVisibility(VISIBLE);
  }

  private void hideStickerView() {
    selectedStickerImage.setVisibility(GONE);
    selectedStickerDelBtn.setVisibility(GONE);
  }
}
