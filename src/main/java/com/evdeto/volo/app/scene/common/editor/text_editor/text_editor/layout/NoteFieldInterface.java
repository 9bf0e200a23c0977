/*
 * Contract for the note entry field: keyboard follow-up jobs, note and sticker setters, focus
 * control, and a check of whether the note holds something worth keeping.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.layout;

import android.app.Activity;
import android.widget.EditText;

import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.VLOTextEditorFragment;

public interface NoteFieldInterface {
  void setActivity(Activity activity);
  void setJobAfterShowKeyboard(Runnable jobAfterShowKeyboard);
  void setJobAfterHideKeyboard(Runnable jobAfterHideKeyboard);
  void setNote(String note);
  void setSelectedSticker(String sticker);
  String getNoteField();
  EditText getNoteEdit();
  void requestFocusNoteEdit();
  void clearFocusNoteEdit();
  boolean isHasFocus();
  boolean isNoteFieldNotEmpty(VLOTextEditorFragment.Type type, String existingNote);
}
