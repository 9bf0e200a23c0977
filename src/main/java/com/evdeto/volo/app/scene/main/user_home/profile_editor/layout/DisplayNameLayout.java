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
 * 이름 입력 (프로필 편집)
 * <p/>
 * The display name field. Its hint is the user's id (setUserName), which stands for the name while
 * the field is empty.
 */
public class DisplayNameLayout extends BaseLinearLayout implements DisplayNameInterface {

    @Bind(R.id.edit_profile_display_name)
    BackKeyClearFocusEditText displayNameEdit;

    private boolean hasFocus;
    /**
     * The text as last typed or set; starts empty rather than null, so the editor's comparisons
     * work before anything is set.
     */
    private String displayName = "";
    private Runnable jobAfterShowKeyboard;
    private Runnable jobAfterHideKeyboard;
    private DisplayNameLayoutListener listener;

    public interface DisplayNameLayoutListener {
        void onDisplayNameEditTextChanged();
    }

    public DisplayNameLayout(Context context) {
        super(context);
    }

    public DisplayNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_profile_editor_display_name;
    }

    /**
     * The keyboard follows focus; the job set for the matching direction runs once it has shown or
     * hidden.
     */
    @OnFocusChange(R.id.edit_profile_display_name)
    public void onDisplayNameEditFocusChanged(boolean focused) {
        hasFocus = focused;
        if (focused) {
            KeyboardVisibility.showKeyboard(getContext(), displayNameEdit, jobAfterShowKeyboard);
        } else {
            KeyboardVisibility.hideKeyboard(getContext(), displayNameEdit, jobAfterHideKeyboard);
        }
    }

    /**
     * Also fires for setText, so the editor hears about the initial value too.
     */
    @OnTextChanged(R.id.edit_profile_display_name)
    public void onDisplayNameEditTextChanged(CharSequence s) {
        displayName = s.toString();
        if (listener != null) {
            listener.onDisplayNameEditTextChanged();
        }
    }

    @Override
    public void setDisplayName(String displayName) {
        displayNameEdit.setText(displayName != null ? displayName : "");
        // 커서를 끝으로
        displayNameEdit.setSelection(displayNameEdit.getText().length());
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean isDisplayNameNotEmpty() {
        return displayName.trim().length() > 0;
    }

    @Override
    public boolean isHasFocus() {
        return hasFocus;
    }

    @Override
    public void requestFocusDisplayNameEdit() {
        displayNameEdit.requestFocus();
    }

    @Override
    public void clearFocusDisplayNameEdit() {
        displayNameEdit.clearFocus();
    }

    @Override
    public void setJobAfterShowKeyboard(Runnable job) {
        this.jobAfterShowKeyboard = job;
    }

    @Override
    public void setJobAfterHideKeyboard(Runnable job) {
        this.jobAfterHideKeyboard = job;
    }

    /**
     * The user's id, shown as the hint of an empty name.
     */
    public void setUserName(String userName) {
        displayNameEdit.setHint(userName);
    }

    public void setDisplayNameLayoutListener(DisplayNameLayoutListener listener) {
        this.listener = listener;
    }
}
