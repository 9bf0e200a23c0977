/*
 * Contract for the password and password-confirmation inputs: focus and emptiness checks for each,
 * a validity check, clearing focus on either, keyboard follow-up jobs, and getting or setting the
 * password.
 */
package com.evdeto.volo.app.scene.sign.join.join.layout;

public interface PasswordFieldInterface {

    boolean isHasFocusPassword();
    boolean isHasFocusPasswordCheck();
    boolean isPasswordFieldNotEmpty();
    boolean isPasswordCheckFieldNotEmpty();
    boolean isVerifyPassword();

    void clearFocusJoinPasswordEdit();
    void clearFocusJoinPasswordCheckEdit();

    void setJobAfterShowKeyboard(Runnable runnable);
    void setJobAfterHideKeyboard(Runnable runnable);

    void setPasswordField(String password);
    String getPasswordField();
}
