/*
 * Email entry form for password recovery, with a text field, a clear button and a send button.
 * Each text change copies the field into email, toggles the send button and the clear controls,
 * then forwards the email to the listener. Focus changes show or hide the keyboard and pass along
 * whichever job was set beforehand. The listener must be set before any text change or send click,
 * because both call it directly. Validation and getters read the cached email, not the widget.
 */
package com.evdeto.volo.app.scene.sign.login.find_password.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

public class FindPasswordFieldsLayout extends BaseRelativeLayout implements FindPasswordFieldsInterface {

	@Bind(R.id.edit_find_password_email)
	BackKeyClearFocusEditText findPasswordEmailEdit;

	@Bind(R.id.btn_find_password_email_del)
	ImageButton findPasswordEmailDelBtn;

	@Bind(R.id.btn_email_send)
	Button emailSendBtn;

	/**
	 * Receives send clicks and every email change; set through
	 * setFindPasswordFieldsLayoutListener.
	 */
	private FindPasswordFieldsLayoutListener listener;

	/**
	 * Mirrors the last focus event from the email edit; false until the first one arrives.
	 */
	private boolean hasFocus;
	/**
	 * Starts empty, so before any typing isEmailFieldNotEmpty and isVerifyEmail both return false.
	 */
	private String email = "";

	/**
	 * These jobs are read when focus changes, so they must be set before focus moves to take
	 * effect; either may still be null at that point.
	 */
	private Runnable jobAfterShowKeyboard;
	private Runnable jobAfterHideKeyboard;

	public FindPasswordFieldsLayout(Context context) {
		super(context);
	}

	public FindPasswordFieldsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.layout_find_password_fields;
	}

	@OnFocusChange(R.id.edit_find_password_email)
	public void onLoginEmailEditFocusChanged(boolean hasFocus) {
		// Focus is recorded before the keyboard call, so isHasFocus already reflects the new state
		// while the show or hide job runs.
		this.hasFocus = hasFocus;

		if (hasFocus) {
			KeyboardVisibility.showKeyboard(getContext(), findPasswordEmailEdit, jobAfterShowKeyboard);
		} else {
			KeyboardVisibility.hideKeyboard(getContext(), findPasswordEmailEdit, jobAfterHideKeyboard);
		}
	}

	@OnTextChanged(R.id.edit_find_password_email)
	public void onLoginEmailEditTextChanged(CharSequence text) {
		// Cached so that the getters and checks do not read the widget again.
		email = text.toString();

		// An empty field disables send and hides both the clear button and its label. For example,
		// typing "a" shows them, and deleting it hides them again.
		if (text.length() == 0) {
			emailSendBtn.setEnabled(false);
			findPasswordEmailDelBtn.setVisibility(View.GONE);
			// The label is not bound, so it is looked up by id on every change.
			findViewById(R.id.text_btn_find_password_email_del_word).setVisibility(View.GONE);
		} else {
			emailSendBtn.setEnabled(true);
			findPasswordEmailDelBtn.setVisibility(View.VISIBLE);
			findViewById(R.id.text_btn_find_password_email_del_word).setVisibility(View.VISIBLE);
		}

		// The listener is told only after the buttons reflect the new text.
		listener.onLoginEmailEditTextChanged(email);
	}

	@OnClick(R.id.btn_find_password_email_del)
	public void onLoginEmailDelBtnClicked() {
		// Setting an empty text fires the text watcher, which runs onLoginEmailEditTextChanged
		// with length 0. That disables send, hides the clear controls and notifies the listener.
		findPasswordEmailEdit.setText("");
	}

	@OnClick(R.id.btn_email_send)
	public void onEmailSendBtnClicked() {
		listener.onEmailSendBtnClicked();
	}

	@Override
	public void clearFocusEmailEdit() {
		findPasswordEmailEdit.clearFocus();
	}

	@Override
	public boolean isEmailFieldNotEmpty() {
		return email.length() > 0;
	}

	@Override
	public boolean isVerifyEmail() {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	@Override
	public boolean isHasFocus() {
		return hasFocus;
	}

	@Override
	public void setJobAfterShowKeyboard(Runnable runnable) {
		jobAfterShowKeyboard = runnable;
	}

	@Override
	public void setJobAfterHideKeyboard(Runnable runnable) {
		jobAfterHideKeyboard = runnable;
	}

	@Override
	public String getEmailField() {
		return email;
	}

	public void setFindPasswordFieldsLayoutListener(FindPasswordFieldsLayoutListener listener) {
		this.listener = listener;
	}

	/**
	 * Callbacks for the screen that hosts this form.
	 */
	public interface FindPasswordFieldsLayoutListener {
		void onEmailSendBtnClicked();
		void onLoginEmailEditTextChanged(String email);
	}

}
