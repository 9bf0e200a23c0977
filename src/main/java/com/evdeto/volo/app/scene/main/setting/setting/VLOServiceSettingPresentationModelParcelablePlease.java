/*
 * Serializes the presentation model to a Parcel and back in a fixed sequence: notice count, user,
 * a presence byte for the notice list, then the list only when it exists. readFromParcel must
 * consume values in exactly the order writeToParcel emits them, or every later field is read from
 * the wrong position.
 */
package com.evdeto.volo.app.scene.main.setting.setting;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLONotice;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

public class VLOServiceSettingPresentationModelParcelablePlease {

  public static void writeToParcel(VLOServiceSettingPresentationModel object, Parcel dest, int flags) {
    dest.writeInt(object.getNoticeCount());
    dest.writeParcelable(object.getUser(), flags);
    // A null list writes 0x00 and nothing more; on reading, any byte other than 0x01 sets the list
    // to null and reads no list data.
    dest.writeByte((byte) ((object.getNoticeList() != null) ? 0x01 : 0x00));
    if (object.getNoticeList() != null) dest.writeList(object.getNoticeList());
  }

  public static void readFromParcel(VLOServiceSettingPresentationModel object, Parcel source) {
    object.setNoticeCount(((int) source.readInt()));
    object.setUser((VLOUser) source.readParcelable(VLOUser.class.getClassLoader()));
    if (!(source.readByte() == 0x01)) object.setNoticeList(null);
    else {
      ArrayList<VLONotice> list_noticeList = new ArrayList<VLONotice>();
      source.readList(list_noticeList, VLONotice.class.getClassLoader());
      object.setNoticeList(list_noticeList);
    }
  }
}
