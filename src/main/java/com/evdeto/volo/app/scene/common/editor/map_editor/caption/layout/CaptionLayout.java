/*
 * Keeps a copy of the caption text and of the focus state, both fed by the callbacks wired onto
 * captionEdit. setCaption writes into the edit, and the edit's text watcher then runs
 * onCaptionEditTextChanged, which updates caption and notifies the listener. Text set in code and
 * typed text therefore take the same path. The keyboard jobs are read at the moment focus changes,
 * so they must be set beforehand to be passed on.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption.layout;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.Bind;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

/**
 * 지도 로그의 캡션 입력창. 입력 내용과 포커스 상태를 가지고, 포커스가 바뀔 때 키보드를 올리거나
 * 내리며 저장된 키보드 작업을 건넨다. 글자가 바뀔 때마다 CaptionLayoutListener 에 알린다.
 */
public class CaptionLayout extends BaseRelativeLayout implements CaptionInterface, BackKeyClearFocusEditText.BackKeyClearFocusListener {

    @Bind(R.id.edit_map_caption) BackKeyClearFocusEditText captionEdit;

    private CaptionLayoutListener listener;

    /**
     * Starts empty, so getCaption doesn't return null before the first text change.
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

        // Links the edit's back-key callback to onBackKeyClearFocusListener below; captionEdit
        // must already be bound at this point.
        captionEdit.setBackKeyClearFocusListener(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_map_caption_field;
    }

    /*
    region :: Caption Edit
     */
    @OnFocusChange(R.id.edit_map_caption)
    public void onCaptionEditFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            KeyboardVisibility.showKeyboard(getContext(), this.captionEdit, this.jobAfterShowKeyboard);
        } else {
            KeyboardVisibility.hideKeyboard(getContext(), this.captionEdit, this.jobAfterHideKeyboard);
        }
    }

    @OnTextChanged(R.id.edit_map_caption)
    public void onCaptionEditTextChanged(CharSequence text) {
        // Stored as given, untrimmed; the listener receives no text and reads it back through
        // getCaption.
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
    public void setJobAfterShowKeyboard(Runnable job) {
        this.jobAfterShowKeyboard = job;
    }

    @Override
    public void setJobAfterHideKeyboard(Runnable job) {
        // Also the only way to restore a hide job after the back-key callback has set it to null.
        this.jobAfterHideKeyboard = job;
    }

    @Override
    public String getCaption() {
        return this.caption;
    }

    @Override
    public void setCaption(String caption) {
        String text = caption != null ? caption : "";
        this.captionEdit.setText(text);
        // Puts the cursor at the end; for example, "Seoul" leaves it at 5, and null is shown as an
        // empty field with the cursor at 0.
        this.captionEdit.setSelection(text.length());
    }

    @Override
    public void clearFocusCaptionEdit() {
        this.captionEdit.clearFocus();
    }

    @Override
    public void requestFocusCaptionEdit() {
        this.captionEdit.requestFocus();
    }

    @Override
    public boolean isHasFocus() {
        // Returns the last value reported by the focus callback, not a fresh query of the view.
        return this.hasFocus;
    }
    /*
    endregion
     */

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
        void onCaptionEditTextChanged();
    }
}
