/*
 * Mirrors the caption edit's text and focus in two fields updated by its callbacks, and exposes
 * them trimmed or as flags. A focus change passes the stored keyboard job to KeyboardVisibility
 * and reports the new editing state to the listener. A text change, including one caused by
 * setCaption through setText, updates caption and notifies the listener. disabledCaption and
 * enabledCaption lock and unlock the field, and the back-key callback drops the pending hide job.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

/**
 * 사진 로그의 캡션 입력창 (모자이크 사진 아래). 입력 내용과 포커스 상태를 가지고, 포커스가 바뀔 때
 * 키보드를 올리거나 내리며 저장된 키보드 작업을 건넨다. 편집 중인지(포커스)와 글자 변경을
 * CaptionLayoutListener 로 알린다. MosaicPhotoLayout 이 getCaptionEdit 로 줄 수를 조절한다.
 */
public class CaptionLayout extends BaseRelativeLayout implements CaptionInterface, BackKeyClearFocusEditText.BackKeyClearFocusListener {

    @Bind(R.id.edit_photo_caption) BackKeyClearFocusEditText captionEdit;

    private CaptionLayoutListener listener;

    /**
     * Starts empty so getCaption and isCaptionFieldNotEmpty work before any typing.
     */
    private String caption = "";
    private boolean hasFocus;
    private Runnable jobAfterShowKeyboard;
    private Runnable jobAfterHideKeyboard;

    public CaptionLayout(Context context) {
        super(context);
    }

    public CaptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        captionEdit.setBackKeyClearFocusListener(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_photo_caption_field;
    }

    /*
    region :: Caption Edit
     */
    @OnFocusChange(R.id.edit_photo_caption)
    public void onCaptionEditFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            KeyboardVisibility.showKeyboard(getContext(), this.captionEdit, this.jobAfterShowKeyboard);
        } else {
            KeyboardVisibility.hideKeyboard(getContext(), this.captionEdit, this.jobAfterHideKeyboard);
        }

        // 캡션을 편집하는 동안은 사진을 끌어 옮기거나 추가하지 못한다.
        if (listener != null) {
            listener.onCaptionEditEnabled(hasFocus);
        }
    }

    @OnTextChanged(R.id.edit_photo_caption)
    public void onCaptionEditTextChanged(CharSequence text) {
        // Stored raw; getCaption trims on read.
        this.caption = text.toString();

        if (listener != null) {
            listener.onCaptionEditTextChanged();
        }
    }
    /*
    endregion
     */

    /*
    region :: CaptionInterface
     */
    @Override
    public void setCaption(String _caption) {
        String text = _caption != null ? _caption : "";
        this.captionEdit.setText(text);
        // Moves the cursor to the end; for example, "Beach day" puts it at 9, and null puts it at
        // 0.
        this.captionEdit.setSelection(text.length());
    }

    @Override
    public String getCaption() {
        return Utility.strTrim(this.caption);
    }

    @Override
    public boolean isCaptionFieldNotEmpty() {
        // Tests what strTrim leaves, so text that strTrim strips entirely counts as empty.
        return getCaption().length() > 0;
    }

    @Override
    public void requestFocusCaptionEdit() {
        this.captionEdit.requestFocus();
    }

    @Override
    public void clearFocusCaptionEdit() {
        this.captionEdit.clearFocus();
    }

    @Override
    public boolean isHasFocus() {
        // Returns the last value from the focus callback, not a value read from the view.
        return this.hasFocus;
    }

    @Override
    public void setJobAfterShowKeyboard(Runnable runnable) {
        this.jobAfterShowKeyboard = runnable;
    }

    @Override
    public void setJobAfterHideKeyboard(Runnable runnable) {
        // Once the back key has set this to null, it stays null until it is set again here.
        this.jobAfterHideKeyboard = runnable;
    }

    @Override
    public void disabledCaption() {
        // If the edit had focus, clearing it before disabling lets the focus callback run first,
        // so the keyboard hide, hasFocus and the listener's onCaptionEditEnabled(false) happen as
        // for a normal focus loss.
        this.captionEdit.clearFocus();
        this.captionEdit.setEnabled(false);
    }

    @Override
    public void enabledCaption() {
        // Does not request focus; the user or requestFocusCaptionEdit has to do that.
        this.captionEdit.setEnabled(true);
    }
    /*
    endregion
     */

    public EditText getCaptionEdit() {
        // Hands out the live view, so callers can change it directly.
        return this.captionEdit;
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

    public void setCaptionLayoutListener(CaptionLayoutListener listener) {
        this.listener = listener;
    }

    public interface CaptionLayoutListener {
        void onCaptionEditEnabled(boolean isEnable);

        void onCaptionEditTextChanged();
    }
}
