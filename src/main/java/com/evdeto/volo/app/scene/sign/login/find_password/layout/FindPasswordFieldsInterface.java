/*
 * Contract for a password-recovery email form: clear focus, read and check the email, and queue
 * work after the keyboard shows or hides.
 */
package com.evdeto.volo.app.scene.sign.login.find_password.layout;

public interface FindPasswordFieldsInterface {
	void clearFocusEmailEdit();
	String getEmailField();
	boolean isEmailFieldNotEmpty();
	boolean isVerifyEmail();
	boolean isHasFocus();
	void setJobAfterShowKeyboard(Runnable runnable);
	void setJobAfterHideKeyboard(Runnable runnable);
}
