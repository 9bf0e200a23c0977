/*
 * Custom layout that pairs a password edit box with a delete button and keeps a copy of the typed
 * text for emptiness and rule checks. Gaining focus shows the soft keyboard and losing it hides
 * the keyboard, each with its registered job. Every text change refreshes the copy, shows or hides
 * the delete button and its label, and then notifies the listener. Pressing delete clears the
 * text, which re-enters the text callback and hides the button, and then refocuses the edit box.
 */
package com.evdeto.volo.app.scene.sign.login.login.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

public class LoginPasswordFieldLayout extends BaseRelativeLayout
        implements LoginPasswordFieldInterface {

    @Bind(R.id.edit_login_password) BackKeyClearFocusEditText loginPasswordEdit;
    @Bind(R.id.btn_login_password_del) ImageButton loginPasswordDelBtn;
    /**
     * Set only by the focus callback, so it reflects the last reported focus state.
     */
    private boolean hasFocus;
    /**
     * Begins empty, so isLoginPasswordFieldNotEmpty returns false before the first text change.
     */
    private String password = "";
    private Runnable jobAfterShowKeyboard;
    private Runnable jobAfterHideKeyboard;
    private LoginPasswordFieldLayoutListener listener;

    public interface LoginPasswordFieldLayoutListener {
        void onLoginPasswordEditTextChanged();
    }

    public LoginPasswordFieldLayout(Context context) {
        super(context);
    }

    public LoginPasswordFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_login_password_field;
    }

    @OnFocusChange(R.id.edit_login_password)
    public void onLoginPasswordEditFocusChanged(boolean focused) {
        hasFocus = focused;
        if (focused) {
            KeyboardVisibility.showKeyboard(getContext(), loginPasswordEdit, jobAfterShowKeyboard);
        } else {
            KeyboardVisibility.hideKeyboard(getContext(), loginPasswordEdit, jobAfterHideKeyboard);
        }
    }

    @OnTextChanged(R.id.edit_login_password)
    public void onLoginPasswordEditTextChanged(CharSequence s) {
        password = s.toString();
        // Zero length hides the delete button and its label; any other length shows both.
        if (s.length() == 0) {
            loginPasswordDelBtn.setVisibility(GONE);
            findViewById(R.id.text_btn_login_password_del_word).setVisibility(GONE);
        } else {
            loginPasswordDelBtn.setVisibility(VISIBLE);
            findViewById(R.id.text_btn_login_password_del_word).setVisibility(VISIBLE);
        }

        // Invoked on every change without a null check, so setLoginPasswordFieldLayoutListener
        // must run before text can change.
        listener.onLoginPasswordEditTextChanged();
    }

    @OnClick(R.id.btn_login_password_del)
    public void onLoginPasswordDelBtnClicked() {
        // Clearing the text triggers the text callback, which stores "" and hides the delete
        // button.
        loginPasswordEdit.setText("");
        loginPasswordEdit.setHint(getResources().getString(R.string.loginView_passwordTextFieldPlaceHolder));
        loginPasswordEdit.requestFocus();
    }

    @Override
    public void clearFocusLoginPasswordEdit() {
        loginPasswordEdit.clearFocus();
    }

    @Override
    public boolean isLoginPasswordFieldNotEmpty() {
        return password.length() > 0;
    }

    @Override
    public boolean isVerifyLoginPassword() {
        // True when the text contains at least 8 consecutive ASCII letters or digits anywhere. For
        // example, "ab!12345678" passes on its run of 8 digits, while "abcd!efgh" fails because
        // its longest run is 4.
        return password.matches(".*[a-zA-Z0-9]{8}.*");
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
    public String getPasswordField() {
        return this.password;
    }

    public void setLoginPasswordFieldLayoutListener(LoginPasswordFieldLayoutListener listener) {
        this.listener = listener;
    }
}
