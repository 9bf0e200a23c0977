package com.evdeto.volo.app.scene.main.user_home.profile_editor.layout;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.Bind;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseLinearLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

/**
 * 이메일 입력 (프로필 편집)
 * <p/>
 * The email field.
 */
public class EmailLayout extends BaseLinearLayout implements EmailInterface {

    @Bind(R.id.edit_profile_email)
    BackKeyClearFocusEditText emailEdit;

    private boolean hasFocus;
    /**
     * The text as last typed or set; starts empty rather than null, so the editor's comparisons
     * work before anything is set.
     */
    private String email = "";
    private Runnable jobAfterShowKeyboard;
    private Runnable jobAfterHideKeyboard;
    private EmailLayoutListener listener;

    public interface EmailLayoutListener {
        void onEmailEditTextChanged();
    }

    public EmailLayout(Context context) {
        super(context);
    }

    public EmailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_profile_editor_email;
    }

    /**
     * The keyboard follows focus; the job set for the matching direction runs once it has shown or
     * hidden.
     */
    @OnFocusChange(R.id.edit_profile_email)
    public void onEmailEditFocusChanged(boolean focused) {
        hasFocus = focused;
        if (focused) {
            KeyboardVisibility.showKeyboard(getContext(), emailEdit, jobAfterShowKeyboard);
        } else {
            KeyboardVisibility.hideKeyboard(getContext(), emailEdit, jobAfterHideKeyboard);
        }
    }

    /**
     * Also fires for setText, so the editor hears about the initial value too.
     */
    @OnTextChanged(R.id.edit_profile_email)
    public void onEmailEditTextChanged(CharSequence s) {
        email = s.toString();
        if (listener != null) {
            listener.onEmailEditTextChanged();
        }
    }

    @Override
    public void setEmail(String email) {
        emailEdit.setText(email != null ? email : "");
        // 커서를 끝으로
        emailEdit.setSelection(emailEdit.getText().length());
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public boolean isEmailNotEmpty() {
        return email.trim().length() > 0;
    }

    @Override
    public boolean isHasFocus() {
        return hasFocus;
    }

    @Override
    public void requestFocusEmailEdit() {
        emailEdit.requestFocus();
    }

    @Override
    public void clearFocusEmailEdit() {
        emailEdit.clearFocus();
    }

    @Override
    public void setJobAfterShowKeyboard(Runnable job) {
        this.jobAfterShowKeyboard = job;
    }

    @Override
    public void setJobAfterHideKeyboard(Runnable job) {
        this.jobAfterHideKeyboard = job;
    }

    public void setEmailLayoutListener(EmailLayoutListener listener) {
        this.listener = listener;
    }
}
