/*
 * Writes and reads the two HeaderItem URL strings to a Parcel, cover first, in the same order both
 * ways.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.item;

import android.os.Parcel;

public class HeaderItemParcelablePlease {

  public static void writeToParcel(HeaderItem source, Parcel dest, int flags) {
    dest.writeString(source.coverImgUrl);
    dest.writeString(source.userImgUrl);
  }

  public static void readFromParcel(HeaderItem target, Parcel in) {
    target.coverImgUrl = in.readString();
    target.userImgUrl = in.readString();
  }

}
