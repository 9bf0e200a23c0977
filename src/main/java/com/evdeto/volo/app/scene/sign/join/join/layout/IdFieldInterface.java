/*
 * Contract for the join screen's id input: focus, emptiness and validity checks, focus control,
 * keyboard follow-up jobs, and getting or setting its text.
 */
package com.evdeto.volo.app.scene.sign.join.join.layout;

public interface IdFieldInterface {

    boolean isHasFocus();
    boolean isIdFieldNotEmpty();
    boolean isVerifyId();

    void initIdField();
    void clearFocusJoinIdEdit();
    void requestFocusIdEdit();

    void setJobAfterShowKeyboard(Runnable runnable);
    void setJobAfterHideKeyboard(Runnable runnable);

    void setIdField(String id);
    String getIdField();
}
