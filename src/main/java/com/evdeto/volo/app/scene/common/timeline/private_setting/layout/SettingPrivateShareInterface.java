/*
 * Contract for turning the share options on or off.
 */
package com.evdeto.volo.app.scene.common.timeline.private_setting.layout;

public interface SettingPrivateShareInterface {
    void enabledShare();
    void disabledShare();
}
