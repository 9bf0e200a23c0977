/*
 * Lays out a sign-up password field and a confirmation field, caches their text and focus state,
 * and reports changes to a PasswordFieldLayoutListener. Typing in the password field caches the
 * text and toggles its delete button. Once the password meets isValidFormPassword, the
 * confirmation area appears and the listener is notified; falling below the rule hides that area
 * again. The confirmation field shows its hint only while it is non-empty and differs from the
 * cached password. Focus changes show or hide each field's description and the keyboard, and pass
 * the stored Runnables to KeyboardVisibility.
 */
package com.evdeto.volo.app.scene.sign.join.join.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

/**
 * Password 입력 기능을 가진 layout
 */

public class PasswordFieldLayout extends BaseRelativeLayout implements PasswordFieldInterface {

    // widget
    @Bind(R.id.edit_join_password)
    BackKeyClearFocusEditText joinPasswordEdit;
    @Bind(R.id.edit_join_password_check)
    BackKeyClearFocusEditText joinPasswordCheckEdit;
    @Bind(R.id.btn_join_password_del)
    ImageButton joinPasswordDelBtn;
    @Bind(R.id.btn_join_password_check_del)
    ImageButton joinPasswordCheckDelBtn;
    @Bind(R.id.text_password_description)
    TextView passwordDescriptionText;
    @Bind(R.id.text_password_check_description)
    TextView passwordcheckDescriptionText;
    @Bind(R.id.rlayout_join_password_check_area)
    RelativeLayout joinPasswordCheckAreaLayout;

    // listener
    private PasswordFieldLayoutListener listener;

    /**
     * Copies of the two fields' text, updated by the text handlers. They start empty, so the is*
     * queries and getPasswordField work before any input.
     */
    private String password = "";
    private String passwordCheck = "";

    /**
     * Set by the focus handlers on every focus change and read back through isHasFocusPassword and
     * isHasFocusPasswordCheck.
     */
    private boolean hasFocusPassword = false;
    private boolean hasFocusPasswordCheck = false;

    /**
     * Passed to KeyboardVisibility on every show or hide. Each stays null until its matching
     * setter is called.
     */
    private Runnable jobAfterShowKeyboard;
    private Runnable jobAfterHideKeyboard;

    //---------------------------------------------------------------------------------------------
    // android override method
    //---------------------------------------------------------------------------------------------
    public PasswordFieldLayout(Context context) {
        super(context);
    }

    public PasswordFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    //---------------------------------------------------------------------------------------------
    // android override method
    //---------------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------------
    // layout setting method
    //---------------------------------------------------------------------------------------------

    @Override
    protected int getLayoutRes() {
        // Layout resource handed to BaseRelativeLayout through this override; it must contain
        // every id the view binder looks up.
        return R.layout.layout_password_field;
    }

    //---------------------------------------------------------------------------------------------
    // widget event listener method
    //---------------------------------------------------------------------------------------------

    @OnFocusChange(R.id.edit_join_password)
    public void onJoinPasswordEditFocusChanged(boolean hasFocus) {
        // The flag is stored before branching, so it also tracks focus loss. On gaining focus the
        // field gets tag 2 before it is handed to onEditTextTouched. listener is called here
        // without a null check, so it must be set before this field can take focus.
        hasFocusPassword = hasFocus;
        if(hasFocus) {
            joinPasswordEdit.setTag(2);

            listener.onEditTextTouched(joinPasswordEdit);
            passwordDescriptionText.setVisibility(VISIBLE);
            KeyboardVisibility.showKeyboard(getContext(), joinPasswordEdit, jobAfterShowKeyboard);
        }
        else {
            // Losing focus hides the description and the keyboard, passing jobAfterHideKeyboard
            // along.
            passwordDescriptionText.setVisibility(GONE);
            KeyboardVisibility.hideKeyboard(getContext(), joinPasswordEdit, jobAfterHideKeyboard);
        }
    }

    @OnFocusChange(R.id.edit_join_password_check)
    public void onJoinPasswordCheckEditFocusChanged(boolean hasFocus) {
        hasFocusPasswordCheck = hasFocus;
        if(hasFocus) {
            // Unlike the password field, gaining focus here does not call onEditTextTouched; it
            // only sets tag 3, shows the hint and opens the keyboard.
            joinPasswordCheckEdit.setTag(3);
            passwordcheckDescriptionText.setVisibility(VISIBLE);
            KeyboardVisibility.showKeyboard(getContext(), joinPasswordCheckEdit, jobAfterShowKeyboard);
        }
        else {
            passwordcheckDescriptionText.setVisibility(GONE);
            KeyboardVisibility.hideKeyboard(getContext(), joinPasswordCheckEdit, jobAfterHideKeyboard);
        }
    }

    @OnTextChanged(R.id.edit_join_password)
    public void onJoinPasswordEditTextChanged(CharSequence editable) {
        // The cached password is updated first, so the listener callback and isValidFormPassword
        // below both see the new text.
        password = editable.toString();
        if(editable.length() == 0) {
            // The delete button and its label are hidden together whenever the field becomes
            // empty; the label is looked up by id on every change.
            joinPasswordDelBtn.setVisibility(GONE);
            findViewById(R.id.text_btn_join_password_del_word).setVisibility(GONE);
        }
        else {
            joinPasswordDelBtn.setVisibility(VISIBLE);
            findViewById(R.id.text_btn_join_password_del_word).setVisibility(VISIBLE);
        }
        if(listener != null) {
            listener.onJoinPasswordEditTextChanged();
        }

        // Logs the validity result at error level on every keystroke.
        Logger.e("isValidFormPassword : " + isValidFormPassword());

        // Example: going from nine characters to 'abcdefghij' enters this branch. It tags the
        // confirmation field 3, passes it to onEditTextTouched, reveals the confirmation area and
        // calls onJoinPasswordEditTextValid. Deleting back to nine characters takes the else
        // branch and hides the area. This branch requires a listener to be set.
        if(isValidFormPassword()) {
            passwordDescriptionText.setVisibility(GONE);

            joinPasswordCheckEdit.setTag(3);

            listener.onEditTextTouched(joinPasswordCheckEdit);

            passwordcheckDescriptionText.setVisibility(VISIBLE);
            joinPasswordCheckAreaLayout.setVisibility(VISIBLE);
            listener.onJoinPasswordEditTextValid(joinPasswordEdit);
        }
        else {
            // Hiding the confirmation area does not clear passwordCheck, so an earlier
            // confirmation is still there if the password becomes valid again.
            passwordDescriptionText.setVisibility(VISIBLE);
            passwordcheckDescriptionText.setVisibility(GONE);
            joinPasswordCheckAreaLayout.setVisibility(GONE);
        }
    }

    @OnTextChanged(R.id.edit_join_password_check)
    public void onJoinPasswordCheckEditTextChanged(CharSequence editable) {
        // Same caching and delete-button toggling as the password field.
        passwordCheck = editable.toString();
        if(editable.length() == 0) {
            joinPasswordCheckDelBtn.setVisibility(GONE);
            findViewById(R.id.text_btn_join_password_check_del_word).setVisibility(GONE);
        }
        else {
            joinPasswordCheckDelBtn.setVisibility(VISIBLE);
            findViewById(R.id.text_btn_join_password_check_del_word).setVisibility(VISIBLE);
            // The mismatch hint is recalculated only while this field is non-empty. With password
            // 'abcdefghij', typing 'abc' shows it and typing 'abcdefghij' hides it; emptying the
            // field leaves the hint as it was.
            passwordcheckDescriptionText.setVisibility(passwordCheck.equals(password) ? GONE : VISIBLE);
        }
        if(listener != null) {
            listener.onJoinPasswordCheckEditTextChanged();
        }
    }


    @OnClick(R.id.btn_join_password_del)
    public void onJoinPasswordDelBtnClicked() {
        // setText fires onJoinPasswordEditTextChanged with empty text, which hides the delete
        // button and the confirmation area. The confirmation text is then cleared too, so an old
        // confirmation cannot match a new password.
        joinPasswordEdit.setText("");
        joinPasswordEdit.requestFocus();
        joinPasswordCheckEdit.setText("");
    }

    @OnClick(R.id.btn_join_password_check_del)
    public void onJoinPasswordCheckDelBtnClicked() {
        // Clearing fires onJoinPasswordCheckEditTextChanged, which hides this delete button; focus
        // then returns to the confirmation field.
        joinPasswordCheckEdit.setText("");
        joinPasswordCheckEdit.requestFocus();
    }
    //---------------------------------------------------------------------------------------------
    // widget event listener method
    //---------------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------------
    // listener or callback method
    //---------------------------------------------------------------------------------------------
    public interface PasswordFieldLayoutListener {
        void onEditTextTouched(View view);
        void onJoinPasswordEditTextChanged();
        void onJoinPasswordCheckEditTextChanged();
        void onJoinPasswordEditTextValid(View view);
    }

    //---------------------------------------------------------------------------------------------
    // listener or callback method
    //---------------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------------
    // public method
    //---------------------------------------------------------------------------------------------
    public void clearFocusJoinPasswordEdit() {
        joinPasswordEdit.clearFocus();
    }

    public void clearFocusJoinPasswordCheckEdit() {
        joinPasswordCheckEdit.clearFocus();
    }

    /**
     * These queries read the cached strings, not the widgets, so they reflect the last text
     * change.
     */
    public boolean isPasswordFieldNotEmpty() {
        return password.length() > 0;
    }

    public boolean isPasswordCheckFieldNotEmpty() {
        return passwordCheck.length() > 0;
    }

    /**
     * Returns true when both fields are empty as well.
     */
    public boolean isVerifyPassword() {
        return password.equals(passwordCheck);
    }

    public boolean isHasFocusPassword() {
        return hasFocusPassword;
    }

    public boolean isHasFocusPasswordCheck() {
        return hasFocusPasswordCheck;
    }

    public void setJobAfterShowKeyboard(Runnable jobAfterShowKeyboard) {
        this.jobAfterShowKeyboard = jobAfterShowKeyboard;
    }

    public void setJobAfterHideKeyboard(Runnable jobAfterHideKeyboard) {
        this.jobAfterHideKeyboard = jobAfterHideKeyboard;
    }

    /**
     * null is ignored. Otherwise setText fires the text handler, which updates the cached
     * password, the validity UI and the listener, and the cursor is placed after the last
     * character.
     */
    public void setPasswordField(String password) {
        if(password != null) {
            joinPasswordEdit.setText(password);
            joinPasswordEdit.setSelection(password.length());
        }
    }

    public String getPasswordField() {
        return this.password;
    }

    public void setPasswordFieldLayoutListener(PasswordFieldLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Only the two edit fields change visibility; buttons, descriptions and the confirmation area
     * keep their current state.
     */
    public void selected() {
        joinPasswordEdit.setVisibility(VISIBLE);
        joinPasswordCheckEdit.setVisibility(VISIBLE);
    }

    public void deselected() {
        joinPasswordEdit.setVisibility(GONE);
        joinPasswordCheckEdit.setVisibility(GONE);
    }

    //---------------------------------------------------------------------------------------------
    // public method
    //---------------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------------
    // private method
    //---------------------------------------------------------------------------------------------
    private boolean isValidFormPassword() {
        // A password is valid with at least 10 characters and at least one ASCII letter or digit
        // anywhere. 'abcdefghij' passes, ten '!' characters fail, and 'abc123' fails on length.
        return password.length() >= 10
                && password.matches(".*[a-zA-Z0-9].*");
    }
    //---------------------------------------------------------------------------------------------
    // private method
    //---------------------------------------------------------------------------------------------
}
