/*
 * Contract for a caption editor view: get and set its text, move its focus, and queue jobs for
 * keyboard show and hide.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption.layout;

public interface CaptionInterface {

  void setJobAfterShowKeyboard(Runnable job);

  void setJobAfterHideKeyboard(Runnable job);

  String getCaption();

  void setCaption(String caption);

  void clearFocusCaptionEdit();

  void requestFocusCaptionEdit();

  boolean isHasFocus();
}
