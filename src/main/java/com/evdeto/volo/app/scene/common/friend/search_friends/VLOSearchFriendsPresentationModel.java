/*
 * Holds the search screen's state: a list of result items and a list of users. It is Parcelable
 * through VLOSearchFriendsPresentationModelParcelablePlease, which writes and reads both lists in
 * a fixed order. equals and hashCode compare both lists by value and treat two nulls as equal.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.app.scene.common.friend.search_friends.item.FriendsItem;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOSearchFriendsPresentationModel extends BaseModel {

  public static final Parcelable.Creator<VLOSearchFriendsPresentationModel> CREATOR = new Parcelable.Creator<VLOSearchFriendsPresentationModel>() {
    @Override
    public VLOSearchFriendsPresentationModel createFromParcel(Parcel source) {
      VLOSearchFriendsPresentationModel target = new VLOSearchFriendsPresentationModel();
      VLOSearchFriendsPresentationModelParcelablePlease.readFromParcel(target, source);
      return target;
    }

    @Override
    public VLOSearchFriendsPresentationModel[] newArray(int size) {
      return new VLOSearchFriendsPresentationModel[size];
    }
  };
  public List<FriendsItem> friendsItemList; //친구리스트 아이템
  /**
   * Unlike friendsItemList, which starts null, userList starts as an empty list; a parcel round
   * trip keeps that difference, since null and empty are written differently.
   */
  public List<VLOUser> userList = new ArrayList<>();

  /**
   * Stores the caller's list itself, so later changes to that list show up in this model, and the
   * same holds for setUserList.
   */
  public void setFriendsItemList(List<FriendsItem> friendsItemList) {
    this.friendsItemList = friendsItemList;
  }

  public void setUserList(List<VLOUser> userList) {
    this.userList = userList;
  }

  @Override
  public String toString() {
    return "VLOSearchFriendsPresentationModel(friendsItemList=" + this.getFriendsItemList() + ", userList=" + this
      .getUserList() + ")";
  }

  protected boolean canEqual(Object other) {
    return other instanceof VLOSearchFriendsPresentationModel;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VLOSearchFriendsPresentationModel)) return false;
    final VLOSearchFriendsPresentationModel other = (VLOSearchFriendsPresentationModel) o;
    // canEqual is asked of the other object so that equality stays symmetric if a subclass narrows
    // it.
    if (!other.canEqual(this)) return false;
    final Object this$friendsItemList = this.getFriendsItemList();
    final Object other$friendsItemList = other.getFriendsItemList();
    if (this$friendsItemList == null ? other$friendsItemList != null : !this$friendsItemList
      .equals(other$friendsItemList)) return false;
    final Object this$userList = this.getUserList();
    final Object other$userList = other.getUserList();
    if (this$userList == null ? other$userList != null : !this$userList.equals(other$userList)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    final Object $friendsItemList = this.getFriendsItemList();
    // Each list contributes its own hash, or 43 when null, combined with the multiplier 59. For a
    // new model, friendsItemList is null (43) and userList is an empty ArrayList (hash 1), giving
    // (43 + 59) * 59 + 1 = 6019.
    final int result = $friendsItemList == null ? 43 : $friendsItemList.hashCode();
    final Object $userList = this.getUserList();
    return ((result + 59) * 59) + ($userList == null ? 43 : $userList.hashCode());
  }

  public List<FriendsItem> getFriendsItemList() {
    return this.friendsItemList;
  }

  public List<VLOUser> getUserList() {
    return this.userList;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    VLOSearchFriendsPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }
}
