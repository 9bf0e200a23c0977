/*
 * Contract for the join screen's email input: focus, emptiness and format checks, clearing focus,
 * keyboard follow-up jobs, and getting or setting its text.
 */
package com.evdeto.volo.app.scene.sign.join.join.layout;

public interface EmailFieldInterface {

    boolean isHasFocus();
    boolean isEmailFieldNotEmpty();
    boolean isVerifyEmail();

    void clearFocusJoinEmailEdit();

    void setJobAfterShowKeyboard(Runnable runnable);
    void setJobAfterHideKeyboard(Runnable runnable);

    void setEmailField(String email);
    String getEmailField();
}
