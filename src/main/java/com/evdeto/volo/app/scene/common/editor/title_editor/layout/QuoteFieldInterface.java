/*
 * Declares what an editor needs from a quote input: focus control and state, a
 * changed-or-non-empty check, callbacks to run after the keyboard shows or hides, and setting or
 * reading the quote and hyphen text.
 */
package com.evdeto.volo.app.scene.common.editor.title_editor.layout;

import com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorFragment;

public interface QuoteFieldInterface {

    void requestFocusQuoteEdit();

    void clearFocusQuoteEdit();

    boolean isHasFocus();

    boolean isQuoteFieldNotEmpty(VLOTitleEditorFragment.Type type, String orgField);

    void setJobAfterShowKeyboard(Runnable job);

    void setJobAfterHideKeyboard(Runnable job);

    void setQuote(String text, String hyphen);

    String getQuoteField();

    String getHyphenField();
}
