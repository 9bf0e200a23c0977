/*
 * Contract for the password-change settings row: one call that sets up its label and hidden parts.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

public interface PasswordChangeInterface {
    void initPasswordChangeLayout();
}
