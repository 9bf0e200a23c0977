/*
 * Contract for the privacy picker view: setting the shown type, reading it back, and switching
 * between editable and locked states.
 */
package com.evdeto.volo.app.scene.common.timeline.private_setting.layout;

public interface SettingPrivacyInterface {
    void setPrivacyPrivate(int state);
    void setPrivacyMode(int state);
    void enabledPrivacy();
    void disabledPrivacy(String privacyUserProfileUrl, String privacyUserDisplayName);
    int getType();
}
