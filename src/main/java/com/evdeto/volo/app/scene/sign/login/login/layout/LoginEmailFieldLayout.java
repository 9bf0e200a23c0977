/*
 * Custom layout that pairs an email edit box with a delete button and keeps its own copy of the
 * typed text for emptiness and format checks. A focus change shows or hides the soft keyboard and
 * passes along the job registered for that direction. Each text change updates the copy, toggles
 * the delete button and its label, and then notifies the listener. The delete button empties the
 * text. That goes back through the text callback, which hides the button again, and then focus
 * returns to the edit box.
 */
package com.evdeto.volo.app.scene.sign.login.login.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

public class LoginEmailFieldLayout extends BaseRelativeLayout
        implements LoginEmailFieldInterface {

    @Bind(R.id.edit_login_email) BackKeyClearFocusEditText loginEmailEdit;
    @Bind(R.id.btn_login_email_del) ImageButton loginEmailDelBtn;
    /**
     * Mirrors the focus state last reported by the focus callback, not a live query of the view.
     */
    private boolean hasFocus;
    /**
     * Starts empty, so isLoginEmailFieldNotEmpty is false until the first text change.
     */
    private String email = "";
    private Runnable jobAfterShowKeyboard;
    private Runnable jobAfterHideKeyboard;
    private LoginIdFieldLayoutListener listener;

    public interface LoginIdFieldLayoutListener {
        void onLoginEmailEditTextChanged();
    }

    public LoginEmailFieldLayout(Context context) {
        super(context);
    }

    public LoginEmailFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_login_email_field;
    }

    @OnFocusChange(R.id.edit_login_email)
    public void onLoginEmailEditFocusChanged(boolean focused) {
        hasFocus = focused;
        if (focused) {
            KeyboardVisibility.showKeyboard(getContext(), loginEmailEdit, jobAfterShowKeyboard);
        } else {
            KeyboardVisibility.hideKeyboard(getContext(), loginEmailEdit, jobAfterHideKeyboard);
        }
    }

    @OnTextChanged(R.id.edit_login_email)
    public void onLoginEmailEditTextChanged(CharSequence s) {
        email = s.toString();
        // Empty text hides both the delete button and its label; one or more characters shows
        // both.
        if (s.length() == 0) {
            loginEmailDelBtn.setVisibility(GONE);
            findViewById(R.id.text_btn_login_email_del_word).setVisibility(GONE);
        } else {
            loginEmailDelBtn.setVisibility(VISIBLE);
            findViewById(R.id.text_btn_login_email_del_word).setVisibility(VISIBLE);
        }

        // Called on every change with no null check, so a listener must be set before any text
        // reaches the field.
        listener.onLoginEmailEditTextChanged();
    }

    @OnClick(R.id.btn_login_email_del)
    public void onLoginEmailDelBtnClicked() {
        // setText("") fires the text callback, which stores "" and hides the delete button before
        // focus is requested.
        loginEmailEdit.setText("");
        loginEmailEdit.setHint(getResources().getString(R.string.loginView_emailTextFieldPlaceHolder));
        loginEmailEdit.requestFocus();
    }

    @Override
    public void clearFocusLoginEmailEdit() {
        loginEmailEdit.clearFocus();
    }

    @Override
    public boolean isLoginEmailFieldNotEmpty() {
        return email.length() > 0;
    }

    @Override
    public boolean isVerifyLoginEmail() {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public boolean isHasFocus() {
        return hasFocus;
    }

    @Override
    public void setJobAfterShowKeyboard(Runnable r) {
        this.jobAfterShowKeyboard = r;
    }

    @Override
    public void setJobAfterHideKeyboard(Runnable r) {
        this.jobAfterHideKeyboard = r;
    }

    @Override
    public String getLoginEmailField() {
        return this.email;
    }

    public void setLoginIdFieldLayoutListener(LoginIdFieldLayoutListener listener) {
        this.listener = listener;
    }
}
