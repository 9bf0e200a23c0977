/*
 * Contract for the main content pager: setup with a user, switching among three pages, relaying
 * activation to page fragments, and getting or setting the page index.
 */
package com.evdeto.volo.app.scene.main.tab_bar.layout;

import com.evdeto.volo.repository.data.model.VLOUser;

public interface MainContentPagerInterface {
    void initMainContentPager(VLOUser user);
    void changePageHome();
    void changePageUpdate();
    void changePageMy();
    void notifyMainTabFragmentActivated();
    void notifyMainTabFragmentDeactivated();
    void setCurrentPage(int index);
    int getCurrentPage();
}
