/*
 * Manages an input with a quote edit and a hyphen edit inside a scroll view, keeping copies of
 * both texts and reporting changes to a listener. Focus changes on either edit show or hide the
 * keyboard and run the show or hide job set by the owner; one flag records focus for both edits.
 * setQuote fills both edits and then enables listener notification, so text set before that point
 * is never reported. The owner reads the result back through getQuoteField and getHyphenField and
 * must set the listener before notifications start.
 */
package com.evdeto.volo.app.scene.common.editor.title_editor.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorFragment;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

public class QuoteFieldLayout extends BaseRelativeLayout implements QuoteFieldInterface, BackKeyClearFocusEditText.BackKeyClearFocusListener {

    @Bind(R.id.scroll_quote) ScrollView quoteScroll;
    @Bind(R.id.edit_quote) EditText quoteEdit;
    @Bind(R.id.edit_hyphen) EditText hyphenEdit;

    /**
     * Dereferenced without a null check on scroll touches and on text changes after setQuote, so
     * it must be set by then.
     */
    private QuoteFieldLayoutListener listener;

    /**
     * Kept in step with the edits by the text handlers; they start empty so the getters and
     * isQuoteFieldNotEmpty work before any text arrives.
     */
    private String quote = "";
    private String hyphen = "";
    /**
     * Shared by both edits, so it holds whatever either of them reported last.
     */
    private boolean hasFocus;
    private Runnable jobAfterShowKeyboard;
    private Runnable jobAfterHideKeyboard;

    /**
     * Stays false until setQuote finishes; while false, text changes update the copies but do not
     * reach the listener.
     */
    private boolean isFirstChangeText = false;

    public QuoteFieldLayout(Context context) {
        super(context);
    }

    public QuoteFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_quote_field;
    }

    /*
    region :: Focus Change by Input Focus
     */
    @OnFocusChange(R.id.edit_quote)
    public void onQuoteEditFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // The show job is passed along with the edit, so the same job runs whichever edit
            // gains focus.
            KeyboardVisibility.showKeyboard(getContext(), this.quoteEdit, this.jobAfterShowKeyboard);
        } else {
            KeyboardVisibility.hideKeyboard(getContext(), this.quoteEdit, this.jobAfterHideKeyboard);
        }
    }

    @OnFocusChange(R.id.edit_hyphen)
    public void onHyphenEditFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            KeyboardVisibility.showKeyboard(getContext(), this.hyphenEdit, this.jobAfterShowKeyboard);
        } else {
            KeyboardVisibility.hideKeyboard(getContext(), this.hyphenEdit, this.jobAfterHideKeyboard);
        }
    }
    /*
    endregion
     */

    /*
    region :: Text Changed
     */
    @OnTextChanged(R.id.edit_quote)
    public void onQuoteEditTextChanged(CharSequence text) {
        // The stored copy is what isQuoteFieldNotEmpty and getQuoteField read, not the edit
        // itself.
        this.quote = text.toString();

        if (isFirstChangeText) {
            this.listener.onQuoteEditTextChanged();
        }
    }

    @OnTextChanged(R.id.edit_hyphen)
    public void onHyphenEditTextChanged(CharSequence text) {
        this.hyphen = text.toString();

        // Like the quote edit, setQuote's own setText does not count as a user edit.
        if (isFirstChangeText) {
            this.listener.onQuoteEditTextChanged();
        }
        // Move focus back to the quote edit once the hyphen no longer contains "-"
        if (!hyphen.contains("-")) {
            this.quoteEdit.requestFocus();
            this.quoteEdit.setSelection(this.quoteEdit.getText().toString().length());
        }
    }
    /*
    endregion
     */

    /*
    region :: Scroll Touch
     */
    @OnTouch(R.id.scroll_quote)
    public boolean onQuoteScrollTouched(MotionEvent motionEvent) {
        // Only ACTION_DOWN notifies the listener; every action returns false so the touch is never
        // consumed here.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN :
                this.listener.onQuoteScrollTouched();

                return false;
        }

        return false;
    }
    /*
    endregion
     */

    /*
    region :: QuoteFieldInterface
     */
    @Override
    public void requestFocusQuoteEdit() {
        this.quoteEdit.requestFocus();
    }

    @Override
    public void clearFocusQuoteEdit() {
        // Both edits are cleared so that whichever had focus reports false and hides the keyboard.
        this.quoteEdit.clearFocus();
        this.hyphenEdit.clearFocus();
    }

    @Override
    public boolean isHasFocus() {
        return this.hasFocus;
    }

    /**
     * In modification mode the result means the quote differs from orgField, which must not be
     * null: orgField "Trip" with quote "" gives true. Otherwise any non-zero length counts, using
     * the raw copy rather than getQuoteField's result.
     */
    @Override
    public boolean isQuoteFieldNotEmpty(VLOTitleEditorFragment.Type type, String orgField) {
        boolean isNotEmpty = false;
        if (type == VLOTitleEditorFragment.Type.VLOTitleEditorTypeModification) {
            if (!orgField.equals(quote)) isNotEmpty = true;
        } else {
            if ( this.quote.length() > 0) isNotEmpty = true;
        }

        return isNotEmpty;
    }

    @Override
    public void setJobAfterShowKeyboard(Runnable job) {
        this.jobAfterShowKeyboard = job;
    }

    @Override
    public void setJobAfterHideKeyboard(Runnable job) {
        this.jobAfterHideKeyboard = job;
    }

    @Override
    public void setQuote(String quote, String hyphen) {
        // quote must not be null. The hyphen argument is shown in hyphenEdit.
        this.hyphenEdit.setText(hyphen);
        this.quoteEdit.setText(quote);
        // Run after setText so the cursor lands at the end of the new quote.
        this.quoteEdit.setSelection(quote.length());

        // Set last, so the setText calls above in this first call are not reported.
        isFirstChangeText = true;
    }

    @Override
    public String getQuoteField() {
        return Utility.strTrim(quote);
    }

    @Override
    public String getHyphenField() {
        return hyphen;
    }
    /*
    endregion
     */

    /*
    region :: BackKeyClearFocusListener
     */
    @Override
    public void onBackKeyClearFocusListener() {
        // Dropping the job means the next focus loss hides the keyboard without running it, until
        // setJobAfterHideKeyboard sets a new one.
        this.jobAfterHideKeyboard = null;
    }
    /*
    endregion
     */

    public void setQuoteFieldLayoutListener(QuoteFieldLayoutListener listener) {
        this.listener = listener;
    }

    public interface QuoteFieldLayoutListener {
        void onQuoteScrollTouched();

        void onQuoteEditTextChanged();
    }
}
