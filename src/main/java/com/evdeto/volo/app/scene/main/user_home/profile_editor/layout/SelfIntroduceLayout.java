/*
 * Holds the multi-line self-introduction box of the profile editor and mirrors its state in two
 * fields. selfIntroduce is updated on every text change, and hasFocus on every focus change. A
 * focus change shows or hides the soft keyboard and hands over the job stored by
 * setJobAfterShowKeyboard or setJobAfterHideKeyboard, so a setter must be called before the focus
 * change it is meant for. The single listener is told of each change without the text and reads it
 * back through getSelfIntroduce.
 */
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
 * 자기소개 입력 (프로필 편집)
 * <p/>
 * The self-introduction field, several lines.
 */
public class SelfIntroduceLayout extends BaseLinearLayout implements SelfIntroduceInterface {

    /**
     * The view binder fills this in. Until then, setSelfIntroduce and the focus requests would
     * throw NullPointerException.
     */
    @Bind(R.id.edit_profile_self_introduce)
    BackKeyClearFocusEditText selfIntroduceEdit;

    /**
     * Mirrors the last focus callback instead of asking the view, and is false before the first
     * callback.
     */
    private boolean hasFocus;
    /**
     * The text as last typed or set; starts empty rather than null, so the editor's comparisons
     * work before anything is set.
     */
    private String selfIntroduce = "";
    /**
     * A stored job, null included, is passed to KeyboardVisibility on every later show until it is
     * replaced.
     */
    private Runnable jobAfterShowKeyboard;
    private Runnable jobAfterHideKeyboard;
    /**
     * There is only one listener: a later setter call replaces it, and null stops the
     * notifications.
     */
    private SelfIntroduceLayoutListener listener;

    public interface SelfIntroduceLayoutListener {
        void onSelfIntroduceEditTextChanged();
    }

    public SelfIntroduceLayout(Context context) {
        super(context);
    }

    public SelfIntroduceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_profile_editor_self_introduce;
    }

    /**
     * The keyboard follows focus; the job set for the matching direction runs once it has shown or
     * hidden.
     */
    @OnFocusChange(R.id.edit_profile_self_introduce)
    public void onSelfIntroduceEditFocusChanged(boolean focused) {
        hasFocus = focused;
        if (focused) {
            KeyboardVisibility.showKeyboard(getContext(), selfIntroduceEdit, jobAfterShowKeyboard);
        } else {
            KeyboardVisibility.hideKeyboard(getContext(), selfIntroduceEdit, jobAfterHideKeyboard);
        }
    }

    /**
     * Also fires for setText, so the editor hears about the initial value too.
     */
    @OnTextChanged(R.id.edit_profile_self_introduce)
    public void onSelfIntroduceEditTextChanged(CharSequence s) {
        // The text is stored before notifying, so the listener sees the new value through
        // getSelfIntroduce.
        selfIntroduce = s.toString();
        if (listener != null) {
            listener.onSelfIntroduceEditTextChanged();
        }
    }

    @Override
    public void setSelfIntroduce(String selfIntroduce) {
        // setText calls onSelfIntroduceEditTextChanged, so the stored text and the listener update
        // from here as well. Null becomes an empty box.
        selfIntroduceEdit.setText(selfIntroduce != null ? selfIntroduce : "");
        // 커서를 끝으로
        selfIntroduceEdit.setSelection(selfIntroduceEdit.getText().length());
    }

    @Override
    public String getSelfIntroduce() {
        return selfIntroduce;
    }

    @Override
    public boolean isSelfIntroduceNotEmpty() {
        // Trimming makes text of only spaces or line breaks count as empty, so three spaces give
        // false.
        return selfIntroduce.trim().length() > 0;
    }

    @Override
    public boolean isHasFocus() {
        return hasFocus;
    }

    @Override
    public void requestFocusSelfIntroduceEdit() {
        selfIntroduceEdit.requestFocus();
    }

    @Override
    public void clearFocusSelfIntroduceEdit() {
        selfIntroduceEdit.clearFocus();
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
     * Set this before setSelfIntroduce if the listener should hear about the initial value.
     */
    public void setSelfIntroduceLayoutListener(SelfIntroduceLayoutListener listener) {
        this.listener = listener;
    }
}
