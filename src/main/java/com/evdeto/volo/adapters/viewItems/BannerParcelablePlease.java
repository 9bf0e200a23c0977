/*
 * Flattens a Banner into a Parcel as eleven fields in a fixed order and reads them back in the
 * same order. Adding or moving a field on only one side shifts every later read.
 */
package com.evdeto.volo.adapters.viewItems;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOTravel;

public class BannerParcelablePlease {
    public static void writeToParcel(Banner source, Parcel parcel, int flags) {
        parcel.writeString(source.type);
        parcel.writeString(source.tag);
        parcel.writeString(source.title);
        parcel.writeString(source.subTitle);
        parcel.writeString(source.navTitle);
        parcel.writeInt(source.storyCount);
        parcel.writeString(source.bannerImageURL);
        // The boolean is stored as a byte, 1 or 0, and reads back as true only for 1.
        parcel.writeByte((byte) (source.isHidden ? 1 : 0));
        parcel.writeInt(source.position);
        // writeParcelable also handles a null travel. The read passes VLOTravel's class loader so
        // the stored travel can be rebuilt.
        parcel.writeParcelable(source.travel, flags);
        parcel.writeString(source.url);
    }

    public static void readFromParcel(Banner target, Parcel parcel) {
        target.type = parcel.readString();
        target.tag = parcel.readString();
        target.title = parcel.readString();
        target.subTitle = parcel.readString();
        target.navTitle = parcel.readString();
        target.storyCount = parcel.readInt();
        target.bannerImageURL = parcel.readString();
        target.isHidden = parcel.readByte() == 1;
        target.position = parcel.readInt();
        target.travel = parcel.readParcelable(VLOTravel.class.getClassLoader());
        target.url = parcel.readString();
    }
}
