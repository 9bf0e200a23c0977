/*
 * Screen contract the privacy presenter drives: a loading indicator, results of travel sync
 * updates, online mode changes and an offline dialog.
 */
package com.evdeto.volo.app.scene.common.timeline.private_setting;

import com.evdeto.volo.repository.data.model.VLOTravel;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOTravelPrivateSettingView extends BaseView {
    void showLoading();
    void hideLoading();
    void updatedTravelInfo(VLOTravel updatedTravel);
    void exceptionUpdatedTravelInfo(VLOTravel updatedTravel);
    void networkOnlineMode(int onlineMode);
    void showOfflineDialog();
}
