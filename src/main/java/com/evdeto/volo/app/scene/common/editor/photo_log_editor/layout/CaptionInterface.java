/*
 * Contract for a caption editor: its text, focus control, enabling and disabling, and Runnables to
 * run after the keyboard shows or hides.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor.layout;

public interface CaptionInterface {
    void setCaption(String _caption);

    String getCaption();

    boolean isCaptionFieldNotEmpty();

    void requestFocusCaptionEdit();

    void clearFocusCaptionEdit();

    boolean isHasFocus();

    void setJobAfterShowKeyboard(Runnable runnable);

    void setJobAfterHideKeyboard(Runnable runnable);

    void disabledCaption();

    void enabledCaption();
}
