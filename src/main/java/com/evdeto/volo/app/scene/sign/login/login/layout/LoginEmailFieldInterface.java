/*
 * Controls an email input: focus, emptiness and format checks, current text, and jobs run after
 * the keyboard shows or hides.
 */
package com.evdeto.volo.app.scene.sign.login.login.layout;

public interface LoginEmailFieldInterface {
    void clearFocusLoginEmailEdit();
    boolean isLoginEmailFieldNotEmpty();
    boolean isVerifyLoginEmail();
    boolean isHasFocus();
    void setJobAfterShowKeyboard(Runnable r);
    void setJobAfterHideKeyboard(Runnable r);
    String getLoginEmailField();
}
