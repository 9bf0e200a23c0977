package com.evdeto.volo.app.scene.main.tab_bar;

import android.os.Bundle;
import android.support.annotation.MainThread;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.tab_bar.event.MainTabbarFragmentEvent;
import com.evdeto.volo.app.scene.main.tab_bar.event.RefreshTokenEvent;
import com.evdeto.volo.app.scene.main.tab_bar.proc.ReqGetUserProfileProc;
import com.evdeto.volo.app.scene.main.tab_bar.proc.ReqGetUserProfileUseCase;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.AlarmEvent;
import com.evdeto.volo.processors.ReqGetNoticeProc;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.usecases.ReqGetNoticeUseCase;
import com.squareup.otto.Subscribe;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

/**
 * Drives the main tab screen: builds the pager for the stored user, refreshes the session
 * (GET me/profile) and the notice badge (GET notice), and reacts to the bus: a write request from
 * a link, a LOGOUT after a failed token refresh, and the alarm badge count of a push.
 */
public class VLOMainTabBarPresenter extends BasePresenter<VLOMainTabBarView, VLOMainTabBarPresentationModel> {

    private final VLOLocalStorage vloLocalStorage;

    // Use Case
    private UseCase reqGetUserProfileUseCase;
    private UseCase reqGetNoticeUseCase;

    public VLOMainTabBarPresenter() {
        super();
        vloLocalStorage = VoloApplication.getVloLocalStorage();
    }

    @Override
    protected VLOMainTabBarPresentationModel createModel() {
        return new VLOMainTabBarPresentationModel();
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (reqGetUserProfileUseCase != null) reqGetUserProfileUseCase.unsubscribe();
        if (reqGetNoticeUseCase != null) reqGetNoticeUseCase.unsubscribe();
    }

    //region == Event ==

    /**
     * LAUNCH_WRITE (create-story link from the web view or a deep link) opens the new-travel
     * screen with the link's title, cover and tags.
     */
    @MainThread
    @Subscribe
    public void onEvent(MainTabbarFragmentEvent event) {
        if (isViewAttached() && event.getType() == MainTabbarFragmentEvent.Type.LAUNCH_WRITE) {
            Bundle bundle = event.getData();
            if (bundle == null) bundle = new Bundle();
            getView().moveTravelAddFragment(
                    bundle.getString("title"),
                    bundle.getString("cover"),
                    bundle.getStringArrayList("listTag"));
        }
    }

    /**
     * VLONetwork posts LOGOUT when the refresh token was refused and both tokens are blanked.
     */
    @MainThread
    @Subscribe
    public void onEvent(RefreshTokenEvent event) {
        if (isViewAttached() && event.getType() == RefreshTokenEvent.Type.LOGOUT) {
            getView().moveIntroActivity();
        }
    }

    /**
     * A visible push raised the stored badge count (p.count.badge).
     */
    @MainThread
    @Subscribe
    public void onEvent(AlarmEvent event) {
        if (isViewAttached() && event.getType() == AlarmEvent.Type.BADGE_COUNT && event.getData() != null) {
            getView().updateAlarmBadge(event.getData());
        }
    }
    //endregion

    /**
     * 현재 사용자로 메인 탭 구성
     */
    public void loadUser() {
        VLOUser user = vloLocalStorage.getCurrentUser();
        getModel().setUser(user);

        if (isViewAttached()) getView().initMainTabBar(user);
    }

    /**
     * 사용자 프로필 조회 (세션 확인, 403 이면 토큰 갱신)
     */
    public void getUserProfileUseCase() {
        reqGetUserProfileUseCase = new ReqGetUserProfileUseCase(getContext(), getModel());
        reqGetUserProfileUseCase.execute(new ReqGetUserProfileProc(this).getSubscriber());
    }

    /**
     * 공지 조회 (설정 배지)
     */
    public void loadNotice() {
        if (isViewAttached()) getView().showLoading();

        reqGetNoticeUseCase = new ReqGetNoticeUseCase(getContext(), getModel());
        reqGetNoticeUseCase.execute(new ReqGetNoticeProc(this).getSubscriber());
    }

    /**
     * The number of the user's travels, not counting the walkthrough travel. It numbers the
     * default title of a new travel.
     */
    public int loadTravelCount() {
        List<VLOTravel> travels = vloLocalStorage.loadTravels();

        for (VLOTravel travel : travels) {
            if (travel.isWalkthrough()) {
                return travels.size() - 1;
            }
        }
        return travels.size();
    }
}
