package com.evdeto.volo.app.scene.sign.login.find_password;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

/**
 * VLO
 * Interface: VLOFindPasswordView
 * <p/>
 * Description: 비밀번호 찾기 화면 View 인터페이스
 */
public interface VLOFindPasswordView extends BaseView {

    // 프로그래스 바 작동
    void showLoading();

    // 프로그래스 바 중지
    void hideLoading();

    // 비밀번호 찾기 화면 종료
    void closeFindPassword();

    /**
     * Reports a failed request with the given message.
     */
    void showErrorMsg(String msg);
}
