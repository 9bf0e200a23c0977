/*
 * Copies a FriendsItem's id, imgUrl, name and email into an Android Parcel and back.
 * readFromParcel must read the fields in exactly the order writeToParcel wrote them.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends.item;

import android.os.Parcel;

public class FriendsItemParcelablePlease {
  public static void writeToParcel(FriendsItem object, Parcel dest, int flags) {
    dest.writeInt(object.id);
    dest.writeString(object.imgUrl);
    dest.writeString(object.name);
    dest.writeString(object.email);
  }

  public static void readFromParcel(FriendsItem dest, Parcel in) {
    dest.id = in.readInt();
    dest.imgUrl = in.readString();
    dest.name = in.readString();
    dest.email = in.readString();
  }
}
