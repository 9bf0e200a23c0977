/*
 * Controls a password input: focus, emptiness and rule checks, current text, and jobs run after
 * the keyboard shows or hides.
 */
package com.evdeto.volo.app.scene.sign.login.login.layout;

public interface LoginPasswordFieldInterface {
    void clearFocusLoginPasswordEdit();
    boolean isLoginPasswordFieldNotEmpty();
    boolean isVerifyLoginPassword();
    boolean isHasFocus();
    void setJobAfterShowKeyboard(Runnable r);
    void setJobAfterHideKeyboard(Runnable r);
    String getPasswordField();
}
