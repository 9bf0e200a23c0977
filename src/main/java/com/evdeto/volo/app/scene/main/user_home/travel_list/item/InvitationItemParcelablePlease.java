/*
 * Serializes an InvitationItem to a Parcel, starting with the inherited itemType and id and then
 * its own fields. readFromParcel must read the same fields in the same order, or every value after
 * a mismatch lands in the wrong field.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.item;

import android.os.Parcel;

public class InvitationItemParcelablePlease {

  public static void writeToParcel(InvitationItem source, Parcel dest, int flags) {
    dest.writeSerializable(source.itemType);
    dest.writeInt(source.id);
    dest.writeString(source.invitatorImgUrl);
    dest.writeString(source.travelTitle);
    dest.writeString(source.invitatorName);
    // A Parcel here holds the boolean as a byte, 1 for true and 0 for false. Reading treats only 1
    // as true.
    dest.writeByte((byte) (source.isVisibile ? 1 : 0));
    dest.writeInt(source.position);
  }

  public static void readFromParcel(InvitationItem target, Parcel in) {
    target.itemType = (TravelBaseItem.ItemType) in.readSerializable();
    target.id = in.readInt();
    target.invitatorImgUrl = in.readString();
    target.travelTitle = in.readString();
    target.invitatorName = in.readString();
    target.isVisibile = in.readByte() == 1;
    target.position = in.readInt();
  }

}
