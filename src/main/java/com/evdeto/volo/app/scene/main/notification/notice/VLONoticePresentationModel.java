/*
 * Holds the notice screen's state as two lists: the raw notices and their display rows. It answers
 * the presenter's two questions, how many rows are unread and which row has a given id. Both
 * queries read only noticeItemList. The model is parcelable through the generated helper, which
 * writes the two lists in a fixed order.
 */
package com.evdeto.volo.app.scene.main.notification.notice;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.app.scene.main.notification.notice.item.NoticeItem;
import com.evdeto.volo.repository.data.model.VLONotice;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The notices and their list rows. ReqLoadNoticeUseCase replaces both lists; a notice that is read
 * is marked in both.
 */
@ParcelablePlease
@Getter @Setter
@ToString @EqualsAndHashCode(callSuper = false)
public class VLONoticePresentationModel extends BaseModel {

  public ArrayList<VLONotice> noticeList;
  public ArrayList<NoticeItem> noticeItemList;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    VLONoticePresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }

  public static final Parcelable.Creator<VLONoticePresentationModel> CREATOR = new Parcelable.Creator<VLONoticePresentationModel>() {
    public VLONoticePresentationModel createFromParcel(Parcel source) {VLONoticePresentationModel target = new VLONoticePresentationModel();VLONoticePresentationModelParcelablePlease.readFromParcel(target, source);return target;}

    public VLONoticePresentationModel[] newArray(int size) {return new VLONoticePresentationModel[size];}
  };

  /**
   * 읽지 않은 공지 수
   */
  public int getUnReadNoticeCount() {
    // Counts rows whose isRead is false, and gives 0 for a null list. For example, rows read,
    // unread, unread give 2.
    int count = 0;
    if (noticeItemList != null) {
      for (NoticeItem item : noticeItemList) {
        if (!item.isRead()) count++;
      }
    }
    return count;
  }

  public NoticeItem findNoticeItem(String noticeId) {
    // Returns the first row whose id equals noticeId, or null when the id is null, the list is
    // null, or nothing matches.
    if (noticeItemList != null && noticeId != null) {
      for (NoticeItem item : noticeItemList) {
        if (noticeId.equals(item.getId())) return item;
      }
    }
    return null;
  }
}
