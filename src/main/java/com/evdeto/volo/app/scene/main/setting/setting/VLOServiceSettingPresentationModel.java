/*
 * Holds the service-settings screen state (unread notice count, the signed-in user and the notice
 * list) and carries it through an Android Parcel. Lombok's @Data supplies the getters the
 * ParcelablePlease helper reads, and the explicit setters take the place of Lombok's own.
 * writeToParcel and CREATOR both hand the field-by-field work to that helper, so the write and
 * read order live in one place.
 */
package com.evdeto.volo.app.scene.main.setting.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLONotice;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@lombok.Data
@ParcelablePlease
public class VLOServiceSettingPresentationModel extends BaseModel {

  public int noticeCount;
  public VLOUser user;
  public ArrayList<VLONotice> noticeList;

  public void setNoticeCount(int noticeCount) {
    this.noticeCount = noticeCount;
  }

  public void setUser(VLOUser user) {
    this.user = user;
  }

  public void setNoticeList(ArrayList<VLONotice> noticeList) {
    this.noticeList = noticeList;
  }

  @Override
  public int describeContents() {
    // Reports no special contents, such as file descriptors, among the written fields.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    VLOServiceSettingPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }

  public static final Parcelable.Creator<VLOServiceSettingPresentationModel> CREATOR = new Parcelable.Creator<VLOServiceSettingPresentationModel>() {
    @Override
    public VLOServiceSettingPresentationModel createFromParcel(Parcel source) {
      // A fresh empty model is filled by the helper, which reads in the order writeToParcel wrote.
      VLOServiceSettingPresentationModel target = new VLOServiceSettingPresentationModel();
      VLOServiceSettingPresentationModelParcelablePlease.readFromParcel(target, source);
      return target;
    }

    @Override
    public VLOServiceSettingPresentationModel[] newArray(int size) {
      return new VLOServiceSettingPresentationModel[size];
    }
  };
}
