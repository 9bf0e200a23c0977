package com.evdeto.volo.app.scene.main.user_home.profile_editor.layout;

/**
 * Contract for the self-introduction field, shaped like the display-name contract.
 */
public interface SelfIntroduceInterface {
    void setSelfIntroduce(String selfIntroduce);
    String getSelfIntroduce();
    boolean isSelfIntroduceNotEmpty();
    boolean isHasFocus();
    void requestFocusSelfIntroduceEdit();
    void clearFocusSelfIntroduceEdit();
    void setJobAfterShowKeyboard(Runnable job);
    void setJobAfterHideKeyboard(Runnable job);
}
