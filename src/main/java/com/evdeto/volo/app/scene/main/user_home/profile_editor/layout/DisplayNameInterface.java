/*
 * Declares a display-name editor: reading and writing the text, checking it is non-empty, managing
 * focus, and running jobs after the keyboard shows or hides.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor.layout;

public interface DisplayNameInterface {
    void setDisplayName(String displayName);
    String getDisplayName();
    boolean isDisplayNameNotEmpty();
    boolean isHasFocus();
    void requestFocusDisplayNameEdit();
    void clearFocusDisplayNameEdit();
    void setJobAfterShowKeyboard(Runnable job);
    void setJobAfterHideKeyboard(Runnable job);
}
