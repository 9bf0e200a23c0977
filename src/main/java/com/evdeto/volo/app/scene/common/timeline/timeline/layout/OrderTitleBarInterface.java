/*
 * Declares the one call that runs a title bar's show animation.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

public interface OrderTitleBarInterface {
    public void showOrderTitleBarAniamion();
}
