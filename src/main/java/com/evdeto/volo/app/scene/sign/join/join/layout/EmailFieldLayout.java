/*
 * Email input block of the join screen, inflated from its layout resource and wired by the
 * generated binder. Each text change copies the text into a cached field, toggles the delete
 * button and its label, and notifies the listener. A focus change records the focus state, shows
 * or hides the description and the keyboard, and passes the stored follow-up job to the keyboard
 * call. The validity and emptiness checks read the cached text, not the widget. The listener must
 * be set before the edit gains focus, because the focus path calls it without a null check.
 */
package com.evdeto.volo.app.scene.sign.join.join.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

public class EmailFieldLayout extends BaseRelativeLayout implements EmailFieldInterface {

    @Bind(R.id.edit_join_email)
    BackKeyClearFocusEditText joinEmailEdit;

    @Bind(R.id.btn_join_email_del)
    ImageButton joinEmailDelBtn;

    @Bind(R.id.text_email_description)
    TextView emailDescriptionText;

    private EmailFieldLayoutListener listener;

    /**
     * Mirrors the edit's last reported focus state; only the focus callback updates it.
     */
    private boolean hasFocus;

    /**
     * Cached copy of the edit's text, kept current by the text callback. It starts empty so the
     * checks work before any input.
     */
    private String email = "";

    /**
     * Handed to KeyboardVisibility when the keyboard is shown or hidden, and stays null if never
     * set.
     */
    private Runnable jobAfterShowKeyboard;
    private Runnable jobAfterHideKeyboard;

    public EmailFieldLayout(Context context) {
        super(context);
    }

    public EmailFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_email_field;
    }

    @OnFocusChange(R.id.edit_join_email)
    public void onJoinEmailEditFocusChanged(boolean hasFocus) {

        this.hasFocus = hasFocus;

        if(hasFocus) {

            // Tag 1 marks the email edit, while the id edit uses 0, so the listener can tell them
            // apart in onEditTextTouched.
            joinEmailEdit.setTag(1);
            listener.onEditTextTouched(joinEmailEdit);

            emailDescriptionText.setVisibility(View.VISIBLE);

            KeyboardVisibility.showKeyboard(getContext(), joinEmailEdit, jobAfterShowKeyboard);
        }
        else {

            emailDescriptionText.setVisibility(View.GONE);

            KeyboardVisibility.hideKeyboard(getContext(), joinEmailEdit, jobAfterHideKeyboard);
        }
    }

    @OnTextChanged(R.id.edit_join_email)
    public void onJoinEmailEditTextChanged(CharSequence s) {
        this.email = s.toString();

        // The delete button and its text label are visible only while the field has at least one
        // character.
        if(s.length() == 0) {

            joinEmailDelBtn.setVisibility(View.GONE);
            findViewById(R.id.text_btn_join_email_del_word).setVisibility(View.GONE);
        }
        else {
            joinEmailDelBtn.setVisibility(View.VISIBLE);
            findViewById(R.id.text_btn_join_email_del_word).setVisibility(View.VISIBLE);
        }

        // The listener runs after the cache and button state are updated, so it sees the new
        // value.
        if(listener != null) listener.onJoinEmailEditTextChanged();
    }

    @OnClick(R.id.btn_join_email_del)
    public void onJoinEmailDelBtnClicked() {

        // Clearing the text fires the text callback, which empties the cache and hides the delete
        // button before the hint is reset and focus is requested.
        joinEmailEdit.setText("");
        joinEmailEdit.setHint(getResources().getString(R.string.joinView_emailTextFieldPlaceHolder));
        joinEmailEdit.requestFocus();
    }

    @Override
    public void clearFocusJoinEmailEdit() {
        joinEmailEdit.clearFocus();
    }

    @Override
    public boolean isEmailFieldNotEmpty() {

        return email.length() > 0;
    }

    @Override
    public boolean isVerifyEmail() {

        // Matches the whole cached text against Android's built-in email address pattern; an empty
        // string does not match.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public boolean isHasFocus() {
        return hasFocus;
    }

    @Override
    public void setJobAfterShowKeyboard(Runnable runnable) {
        this.jobAfterShowKeyboard = runnable;
    }

    @Override
    public void setJobAfterHideKeyboard(Runnable runnable) {
        this.jobAfterHideKeyboard = runnable;
    }

    @Override
    public void setEmailField(String email) {

        // A null argument leaves the field unchanged. Otherwise setText triggers the text
        // callback, which updates the cache, and the cursor is then moved to the end.
        if(email != null) {
            joinEmailEdit.setText(email);
            joinEmailEdit.setSelection(email.length());
        }
    }

    @Override
    public String getEmailField() {
        return email;
    }

    public void setEmailFieldsLayoutListener(EmailFieldLayoutListener listener) {
        this.listener = listener;
    }

    public interface EmailFieldLayoutListener {
        void onJoinEmailEditTextChanged();

        void onEditTextTouched(View view);
    }

    /**
     * Shows the description only, without changing focus or the keyboard.
     */
    public void selected() {
        emailDescriptionText.setVisibility(View.VISIBLE);
    }

    public void deselected() {
        emailDescriptionText.setVisibility(View.GONE);
    }
}
