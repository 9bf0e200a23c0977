/*
 * Writes a model's two lists into a Parcel and reads them back in the same order: friendsItemList
 * first, then userList, each as a presence byte followed by the list contents if present. The read
 * side must mirror the write side exactly, since a Parcel carries no field names.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends;

import android.os.Parcel;

import com.evdeto.volo.app.scene.common.friend.search_friends.item.FriendsItem;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

public class VLOSearchFriendsPresentationModelParcelablePlease {
  public static void writeToParcel(VLOSearchFriendsPresentationModel source, Parcel parcel, int flags) {
    // 1 means a list follows and 0 means the list was null. For a new model this writes 0 for
    // friendsItemList, then 1 and an empty list for userList.
    parcel.writeByte((byte) (source.friendsItemList != null ? 1 : 0));
    if (source.friendsItemList != null) {
      parcel.writeList(source.friendsItemList);
    }
    parcel.writeByte((byte) (source.userList == null ? 0 : 1));
    if (source.userList != null) {
      parcel.writeList(source.userList);
    }
  }

  public static void readFromParcel(VLOSearchFriendsPresentationModel target, Parcel parcel) {
    boolean friendsItemListNullHelper;
    friendsItemListNullHelper = parcel.readByte() == 1;
    if (friendsItemListNullHelper) {
      ArrayList<FriendsItem> friendsItemListListHelper = new ArrayList<>();
      // readList fills a new ArrayList using the element type's class loader, so the restored list
      // is a different instance from the one written.
      parcel.readList(friendsItemListListHelper, FriendsItem.class.getClassLoader());
      target.friendsItemList = friendsItemListListHelper;
    } else {
      target.friendsItemList = null;
    }
    boolean userListNullHelper;
    userListNullHelper = parcel.readByte() == 1;
    if (userListNullHelper) {
      ArrayList<VLOUser> userListListHelper = new ArrayList<>();
      parcel.readList(userListListHelper, VLOUser.class.getClassLoader());
      target.userList = userListListHelper;
    } else {
      target.userList = null;
    }
  }
}
