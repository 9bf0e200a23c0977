/*
 * Contract for the terms settings row: one call that sets its label and hides its extras.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

public interface ServiceTermsInterface {
    void initServiceUtilizationLayout();
}
