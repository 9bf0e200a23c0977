/*
 * Cover title editor that limits the title to two lines and sizes its text to fit. A hidden
 * AutofitTextView mirrors the typed text, and its fitted size is copied to the edit field. The
 * class watches its own edit text and reverts any edit that runs past two lines, restoring the
 * last accepted text and cursor. setCoverTitle fills the first text and only then attaches the
 * watcher. Focus changes open or close the keyboard and run the stored jobs. A listener must be
 * set before setCoverTitle or any edit.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import butterknife.Bind;
import butterknife.OnFocusChange;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddFragment;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseLinearLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

import me.grantland.widget.AutofitHelper;
import me.grantland.widget.AutofitTextView;

public class CoverTitleLayout extends BaseLinearLayout implements CoverTitleInterface, TextWatcher, BackKeyClearFocusEditText.BackKeyClearFocusListener {

    @Bind(R.id.edit_cover_title)
    BackKeyClearFocusEditText coverTitleEdit;

    @Bind(R.id.text_autofit)
    AutofitTextView autofitText;

    private CoverTitleLayoutListener listener;
    private Runnable jobAfterHideKeyboard;
    private Runnable jobAfterShowKeyboard;

    /**
     * Cursor position before the latest edit, used to put the cursor back when afterTextChanged
     * reverts that edit.
     */
    private int lastSpecialRequestsCursorPosition;
    /**
     * Last text that fit in two lines; afterTextChanged restores it when an edit goes over.
     */
    private String specialRequests = "";

    public CoverTitleLayout(Context context) {
        super(context);
    }

    public CoverTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Makes autofitText shrink its text size to fit its width, and the edit field then copies
        // that size.
        AutofitHelper.create(autofitText);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_travel_list_add_cover_title;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before the edit is applied, so the saved position is the cursor before the change.
        lastSpecialRequestsCursorPosition = coverTitleEdit.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts lines by newlines only. "Rome\nParis" gives 2, so it is mirrored and reported. A
        // third newline gives 3, and that edit is left for afterTextChanged to revert.
        int lineCount = 1;
        for(int i = 0; i < s.length(); i++){
            if(s.charAt(i) == '\n')
                lineCount++;
        }
        if(lineCount < 3){
            autofitText.setText(s + " ");
            // Copies the fitted size in pixels, so the edit field shrinks and grows with the
            // mirror.
            coverTitleEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, autofitText.getTextSize());

            listener.onCoverTitleEditTextChanged(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher is removed while it rewrites the text, because setText would otherwise call
        // these callbacks again for its own change.
        coverTitleEdit.removeTextChangedListener(this);

        // getLineCount includes wrapped lines. A long title with no newline that wraps to three
        // lines is therefore reverted, even though onTextChanged accepted it.
        if (coverTitleEdit.getLineCount() > 2) {
            coverTitleEdit.setText(specialRequests);
            autofitText.setText(specialRequests + " ");
            coverTitleEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, autofitText.getTextSize());
            // Reports the restored text so the listener ends up with the same text as the field.
            listener.onCoverTitleEditTextChanged(specialRequests);
            coverTitleEdit.setSelection(lastSpecialRequestsCursorPosition);
        } else {
            specialRequests = coverTitleEdit.getText().toString();
        }

        coverTitleEdit.addTextChangedListener(this);
    }

    @OnFocusChange(R.id.edit_cover_title)
    public void onCoverTitleEditFocusChanged(boolean hasFocus) {
        // The stored jobs stay null until setJobAfterShowKeyboard or setJobAfterHideKeyboard is
        // called, and they are handed to KeyboardVisibility as given.
        if(hasFocus){
            KeyboardVisibility.showKeyboard(getContext(), coverTitleEdit, jobAfterShowKeyboard);
        }else{
            KeyboardVisibility.hideKeyboard(getContext(), coverTitleEdit, jobAfterHideKeyboard);
        }
    }

    @Override
    public void initCoverTitleLayout() {
        coverTitleEdit.setBackKeyClearFocusListener(this);
    }

    @Override
    public void selectTextCoverTitleEdit() {
        // Selects the whole title, so the next typed character replaces it.
        coverTitleEdit.setSelection(0, coverTitleEdit.length());
    }

    @Override
    public void requestFocusCoverTitleEdit() {
        coverTitleEdit.requestFocus();
    }

    @Override
    public void clearFocusCoverTitleEdit() {
        // Clears focus now and again after 200 ms, so focus that returns to the field in between
        // is dropped again.
        coverTitleEdit.clearFocus();

        new Handler().postDelayed(() -> {
            coverTitleEdit.clearFocus();
        }, 200);
    }

    @Override
    public void setJobAfterShowKeyboard(Runnable runnable) {
        jobAfterShowKeyboard = runnable;
    }

    @Override
    public void setJobAfterHideKeyboard(Runnable runnable) {
        jobAfterHideKeyboard = runnable;
    }

    @Override
    public void setCoverTitle(String text, VLOTravelListAddFragment.Type type, int tripCount) {
        // NONE builds a default title from the label format with the next trip number; tripCount 2
        // gives 3. MODIFY uses the text, or an empty string when it is null. CUSTOM uses the text
        // as given. Any other type keeps the current text.
        if(type == VLOTravelListAddFragment.Type.NONE){
            coverTitleEdit.setText(String.format(getContext().getString(R.string.travelListAddView_storyLabel), (tripCount + 1)));
        }else if(type == VLOTravelListAddFragment.Type.MODIFY) {
            if (text != null) {
                coverTitleEdit.setText(text);
            } else{
                coverTitleEdit.setText("");
            }
        }else if(type == VLOTravelListAddFragment.Type.CUSTOM) {
            coverTitleEdit.setText(text);
        }

        // Sizes the field from the new text here, because the watcher that normally does this is
        // attached only below.
        autofitText.setText(coverTitleEdit.getText());

        coverTitleEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, autofitText.getTextSize());
        listener.onCoverTitleEditTextChanged(coverTitleEdit.getText());
        coverTitleEdit.addTextChangedListener(this);
        // Setting the same text again after attaching the watcher runs the watcher once, which
        // records this text as the last accepted one for later reverts.
        coverTitleEdit.setText(coverTitleEdit.getText());
        // Moves the cursor to the end of a non-empty title.
        if(coverTitleEdit.getText().length() != 0) {
            coverTitleEdit.setSelection(coverTitleEdit.getText().length());
        }
    }

    @Override
    public void onBackKeyClearFocusListener() {
        // Forwards the back key that cleared the edit field's focus.
        listener.onBackKeyClearFocusListener();
    }

    public void setCoverTitleLayoutListener(CoverTitleLayoutListener l) {
        listener = l;
    }

    /**
     * onCoverTitleEditTextChanged receives each accepted or restored title, and also the one set
     * by setCoverTitle.
     */
    public interface CoverTitleLayoutListener {
        void onBackKeyClearFocusListener();

        void onCoverTitleEditTextChanged(CharSequence text);
    }
}
