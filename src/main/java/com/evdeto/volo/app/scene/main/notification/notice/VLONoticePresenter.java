package com.evdeto.volo.app.scene.main.notification.notice;

import com.evdeto.volo.app.scene.main.notification.notice.item.NoticeItem;
import com.evdeto.volo.app.scene.main.notification.notice.item.mapper.NoticeItemMapper;
import com.evdeto.volo.app.scene.main.notification.notice.proc.ReqLoadNoticeProc;
import com.evdeto.volo.app.scene.main.notification.notice.proc.ReqLoadNoticeUseCase;
import com.evdeto.volo.app.scene.main.notification.notice.proc.ReqReadNoticeProc;
import com.evdeto.volo.app.scene.main.notification.notice.proc.ReqReadNoticeUseCase;
import com.evdeto.volo.repository.data.model.VLONotice;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

/**
 * Keeps the notices in the model, reloads them from the server (GET notice) and marks one read
 * (POST notice/{noticeId}/read).
 */
public class VLONoticePresenter extends BasePresenter<VLONoticeView, VLONoticePresentationModel> {
  private UseCase reqLoadNoticeUseCase;
  private UseCase reqReadNoticeUseCase;

  @Override public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
    if (reqLoadNoticeUseCase != null) reqLoadNoticeUseCase.unsubscribe();
    if (reqReadNoticeUseCase != null) reqReadNoticeUseCase.unsubscribe();
  }

  @Override
  protected VLONoticePresentationModel createModel() {
    return new VLONoticePresentationModel();
  }

  /**
   * The notices the settings screen already loaded, shown until the reload arrives.
   */
  public void saveNoticeList(ArrayList<VLONotice> noticeList) {
    if (noticeList == null) return;
    getModel().setNoticeList(noticeList);
    getModel().setNoticeItemList(new NoticeItemMapper().transform(noticeList));
  }

  public ArrayList<NoticeItem> loadNoticeItemList() {
    return getModel().getNoticeItemList();
  }

  public NoticeItem loadNoticeItem(String noticeId) {
    return getModel().findNoticeItem(noticeId);
  }

  public int loadUnReadNoticeCount() {
    return getModel().getUnReadNoticeCount();
  }

  /**
   * 공지 조회
   */
  public void loadNotice() {
    if (isViewAttached()) getView().showLoading();
    reqLoadNoticeUseCase = new ReqLoadNoticeUseCase(getContext(), getModel());
    reqLoadNoticeUseCase.execute(new ReqLoadNoticeProc(this).getSubscriber());
  }

  /**
   * 공지 읽음 업데이트
   * <p/>
   * The notice is marked read in the model at once; only an unread one is reported to the
   * server, whose answer re-renders the list.
   */
  public void readNotice(String noticeId) {
    NoticeItem item = getModel().findNoticeItem(noticeId);
    if (item == null || item.isRead()) return;

    item.setRead(true);
    if (getModel().getNoticeList() != null) {
      for (VLONotice notice : getModel().getNoticeList()) {
        if (notice.noticeID != null && noticeId.equals(Integer.toString(notice.noticeID))) {
          notice.noticeState = VLONotice.VLONoticeState.VLONoticeStateReaded;
          notice.isRead = true;
        }
      }
    }

    reqReadNoticeUseCase = new ReqReadNoticeUseCase(getContext(), noticeId);
    reqReadNoticeUseCase.execute(new ReqReadNoticeProc(this).getSubscriber());
  }
}
