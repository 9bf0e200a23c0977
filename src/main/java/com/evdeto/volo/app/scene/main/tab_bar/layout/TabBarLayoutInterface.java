/*
 * Calls that mark one of the three tabs as selected.
 */
package com.evdeto.volo.app.scene.main.tab_bar.layout;

public interface TabBarLayoutInterface {
    void changeImageHomeTab();
    void changeImageUpdateTab();
    void changeImageMyTab();
}
