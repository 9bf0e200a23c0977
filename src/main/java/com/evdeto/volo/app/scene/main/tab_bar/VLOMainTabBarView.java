package com.evdeto.volo.app.scene.main.tab_bar;

import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

/**
 * The main tab screen as its presenter and procs drive it.
 */
public interface VLOMainTabBarView extends BaseView {

    void showLoading();
    void hideLoading();

    /**
     * Builds the content pager (Home | Update | My) for the signed-in user.
     */
    void initMainTabBar(VLOUser user);

    void changeTabHome();
    void changeTabUpdate();
    void changeTabMy();

    // 알림 배지 (99 까지)
    void updateAlarmBadge(int count);

    /**
     * force: show hasNew as given; otherwise the model's hasNew decides.
     */
    void setSettingBadge(boolean force, boolean hasNew);

    // 새 여행 작성 화면 (custom scheme / LAUNCH_WRITE)
    void moveTravelAddFragment(String title, String coverImageUrl, ArrayList<String> tags);

    // 토큰 만료 등으로 로그아웃 된 경우 인트로 화면으로
    void moveIntroActivity();
}
