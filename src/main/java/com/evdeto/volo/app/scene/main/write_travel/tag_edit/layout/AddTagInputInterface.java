/*
 * Contract for a tag text input: reading and checking its text, exposing its EditText, requesting
 * or clearing focus, and registering Runnables to run after the keyboard shows or hides.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout;

import android.widget.EditText;

public interface AddTagInputInterface {
    public boolean isAddTagInputTextNotEmpty();

    public EditText getAddTagInputEdit();

    public boolean isHasFocus();

    public void setJobAfterShowKeyboard(Runnable runnable);

    public void setJobAfterHideKeyboard(Runnable runnable);

    public String getAddTagInputText();

    public void requestAddTagInputEdit();

    public void clearAddTagInputEditFocus();
}
