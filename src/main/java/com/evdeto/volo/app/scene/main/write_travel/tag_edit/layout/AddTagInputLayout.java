/*
 * Keeps the tag entry box's text and focus state in fields. Every focus, text and editor-action
 * callback is forwarded to one AddTagLayoutLayoutListener, which reads the state back through the
 * AddTagInputInterface getters. The back-key hook registered in onFinishInflate clears the stored
 * hide-keyboard job, and it stays null until setJobAfterHideKeyboard sets one again. The keyboard
 * jobs must therefore be set again after each back press if they should keep running.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

/**
 * 태그 입력창. 입력 내용과 포커스 상태를 가지고, 포커스가 바뀔 때 키보드를 올리거나 내리며
 * 저장된 키보드 작업(jobAfterShowKeyboard / jobAfterHideKeyboard)을 건넨다.
 * 포커스, 글자 변경, 키보드 액션은 AddTagLayoutLayoutListener 로 알린다.
 */
public class AddTagInputLayout extends BaseRelativeLayout implements AddTagInputInterface, BackKeyClearFocusEditText.BackKeyClearFocusListener {

    /**
     * Bound by the view binder and null before that. Most methods here use it directly.
     */
    @Bind(R.id.edit_add_tag_input) BackKeyClearFocusEditText addTagInputEdit;

    private AddTagLayoutLayoutListener listener;

    /**
     * Holds the raw text. Trimming happens on each read in getAddTagInputText.
     */
    private String addTagInputText = "";
    private boolean hasFocus;
    private Runnable jobAfterShowKeyboard;
    private Runnable jobAfterHideKeyboard;

    public AddTagInputLayout(Context context) {
        super(context);
    }

    public AddTagInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // This needs addTagInputEdit to be bound already, or it throws NullPointerException.
        addTagInputEdit.setBackKeyClearFocusListener(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_add_tag_input;
    }

    /*
    region :: Input Edit
     */
    @OnFocusChange(R.id.edit_add_tag_input)
    public void onAddTagInputEditFocusChanged(boolean hasFocus) {
        // The state is stored first so the listener's isHasFocus call sees the new value.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            KeyboardVisibility.showKeyboard(getContext(), this.addTagInputEdit, this.jobAfterShowKeyboard);
        } else {
            KeyboardVisibility.hideKeyboard(getContext(), this.addTagInputEdit, this.jobAfterHideKeyboard);
        }

        // The listener is told after the keyboard request, for gaining and for losing focus.
        if (listener != null) {
            listener.onAddTagInputEditFocusChanged();
        }
    }

    @OnTextChanged(R.id.edit_add_tag_input)
    public void onAddTagInputEditTextChanged(CharSequence text) {
        // The text is stored before notifying, so the listener's getAddTagInputText returns the
        // new value.
        this.addTagInputText = text.toString();

        if (listener != null) {
            listener.onAddTagInputEditTextChanged();
        }
    }

    @OnEditorAction(R.id.edit_add_tag_input)
    public boolean onAddTagInputEditAction(int actionId) {
        // With no listener this returns false, and the TextView then handles the action itself.
        return listener != null && listener.onAddTagInputEditAction(actionId);
    }
    /*
    endregion
     */

    /*
    region :: AddTagInputInterface
     */
    @Override
    public boolean isAddTagInputTextNotEmpty() {
        // This uses the trimmed text, so two spaces count as empty while "a " does not.
        return getAddTagInputText().length() > 0;
    }

    @Override
    public EditText getAddTagInputEdit() {
        return this.addTagInputEdit;
    }

    @Override
    public boolean isHasFocus() {
        return this.hasFocus;
    }

    @Override
    public void setJobAfterShowKeyboard(Runnable runnable) {
        this.jobAfterShowKeyboard = runnable;
    }

    @Override
    public void setJobAfterHideKeyboard(Runnable runnable) {
        this.jobAfterHideKeyboard = runnable;
    }

    /**
     * 앞뒤 공백을 뺀 입력 내용.
     */
    @Override
    public String getAddTagInputText() {
        return Utility.strTrim(this.addTagInputText);
    }

    @Override
    public void requestAddTagInputEdit() {
        this.addTagInputEdit.requestFocus();
    }

    @Override
    public void clearAddTagInputEditFocus() {
        this.addTagInputEdit.clearFocus();
    }
    /*
    endregion
     */

    public void clearEditText() {
        // setText fires onAddTagInputEditTextChanged, so the stored text becomes empty and the
        // listener is notified.
        this.addTagInputEdit.setText("");
    }

    /*
    region :: BackKeyClearFocusListener
     */
    @Override
    public void onBackKeyClearFocusListener() {
        // 백 키로 포커스를 잃을 때는 예약된 작업을 돌리지 않는다.
        this.jobAfterHideKeyboard = null;
    }
    /*
    endregion
     */

    public void setAddTagLayoutLayoutListener(AddTagLayoutLayoutListener listener) {
        // Only one listener is kept, and null stops all three notifications.
        this.listener = listener;
    }

    public interface AddTagLayoutLayoutListener {
        void onAddTagInputEditFocusChanged();

        void onAddTagInputEditTextChanged();

        /**
         * Return true to consume the editor action, or false to leave it to the TextView.
         */
        boolean onAddTagInputEditAction(int actionId);
    }
}
