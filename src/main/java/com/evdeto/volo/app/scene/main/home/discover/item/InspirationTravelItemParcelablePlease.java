/*
 * Writes an InspirationTravelItem's fields to a Parcel and reads them back in one fixed order.
 * readFromParcel must read in exactly the sequence writeToParcel writes, so adding or moving a
 * field means changing both methods together.
 */
package com.evdeto.volo.app.scene.main.home.discover.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

public class InspirationTravelItemParcelablePlease {
  public static void writeToParcel(InspirationTravelItem source, Parcel dest, int flags) {
    dest.writeString(source.travelImageURL);
    dest.writeInt(source.travelImageHeight);
    dest.writeSerializable(source.nationList);
    dest.writeString(source.travelTitle);
    dest.writeString(source.travelContent);
    dest.writeInt(source.likeCount);
    // The boolean travels as one byte, and only 1 reads back as true.
    dest.writeByte((byte) (source.selectLike ? 1 : 0));
    dest.writeString(source.userImageURL);
    dest.writeInt(source.position);
    dest.writeParcelable(source.user, flags);
  }

  public static void readFromParcel(InspirationTravelItem target, Parcel source) {
    target.travelImageURL = source.readString();
    target.travelImageHeight = source.readInt();
    // The list goes through Java serialization and is cast back to ArrayList of String.
    target.nationList = (ArrayList<String>) source.readSerializable();
    target.travelTitle = source.readString();
    target.travelContent = source.readString();
    target.likeCount = source.readInt();
    target.selectLike = source.readByte() == 1;
    target.userImageURL = source.readString();
    target.position = source.readInt();
    // VLOUser's class loader is passed so the Parcelable user type can be found.
    target.user = source.readParcelable(VLOUser.class.getClassLoader());
  }
}
