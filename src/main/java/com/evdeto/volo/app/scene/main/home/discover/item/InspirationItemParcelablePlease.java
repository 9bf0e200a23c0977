/*
 * Writes InspirationItem's four fields to a Parcel and reads them back; both methods must keep the
 * same order, because Parcel values are read by position.
 */
package com.evdeto.volo.app.scene.main.home.discover.item;

import android.os.Parcel;

public class InspirationItemParcelablePlease {

  public static void writeToParcel(InspirationItem source, Parcel dest, int flags) {
    dest.writeString(source.tag);
    dest.writeString(source.subject);
    dest.writeInt(source.storyCount);
    dest.writeInt(source.viewType);
  }

  public static void readFromParcel(InspirationItem target, Parcel in) {
    target.tag = in.readString();
    target.subject = in.readString();
    target.storyCount = in.readInt();
    target.viewType = in.readInt();
  }
}
