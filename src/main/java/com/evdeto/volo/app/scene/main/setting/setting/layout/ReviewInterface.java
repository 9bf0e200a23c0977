/*
 * Contract for the review settings row: one call that fills its label and version text.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

public interface ReviewInterface {
    void initReviewLayout();
}
