/*
 * Serializes every BannerItem field to a Parcel and reads them back in exactly the same order.
 * Parcel stores values by position, so reordering either method alone corrupts every field after
 * the change.
 */
package com.evdeto.volo.app.scene.main.home.discover.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOTravel;

public class BannerItemParcelablePlease {

  public static void writeToParcel(BannerItem source, Parcel dest, int flags) {
    dest.writeString(source.type);
    dest.writeString(source.tag);
    dest.writeString(source.title);
    dest.writeString(source.subTitle);
    dest.writeString(source.navTitle);
    dest.writeInt(source.storyCount);
    dest.writeString(source.bannerImageURL);
    // The boolean is sent as a byte, 1 for true and 0 for false; reading treats only 1 as true.
    dest.writeByte(source.isHidden ? (byte) 1 : (byte) 0);
    dest.writeInt(source.position);
    dest.writeParcelable(source.travel, flags);
    dest.writeString(source.url);
  }

  public static void readFromParcel(BannerItem target, Parcel in) {
    target.type = in.readString();
    target.tag = in.readString();
    target.title = in.readString();
    target.subTitle = in.readString();
    target.navTitle = in.readString();
    target.storyCount = in.readInt();
    target.bannerImageURL = in.readString();
    target.isHidden = in.readByte() == 1;
    target.position = in.readInt();
    // VLOTravel's class loader is used to resolve the parcelled travel's class; a null travel
    // written above reads back as null.
    target.travel = in.readParcelable(VLOTravel.class.getClassLoader());
    target.url = in.readString();
  }
}
