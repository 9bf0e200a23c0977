/*
 * Declares an email editor with text access, a non-empty check, focus control, and jobs run after
 * the keyboard shows or hides.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor.layout;

public interface EmailInterface {
    void setEmail(String email);
    String getEmail();
    boolean isEmailNotEmpty();
    boolean isHasFocus();
    void requestFocusEmailEdit();
    void clearFocusEmailEdit();
    void setJobAfterShowKeyboard(Runnable job);
    void setJobAfterHideKeyboard(Runnable job);
}
