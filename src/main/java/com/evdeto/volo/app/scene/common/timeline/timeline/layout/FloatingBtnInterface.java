/*
 * Declares the show, hide and mode-switch calls that a floating menu button view offers.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

public interface FloatingBtnInterface {
    public void hideFloatingMenuBtn();

    public void showFloatingMenuBtn();

    public void changeEditMenuMode();
}
