/*
 * Writes a Tag's tag, subject, story count and view type to a Parcel and reads them back in the
 * same order, so the two methods must change together.
 */
package com.evdeto.volo.adapters.viewItems;

import android.os.Parcel;

public class TagParcelablePlease {
    public static void writeToParcel(Tag source, Parcel parcel, int flags) {
        parcel.writeString(source.tag);
        parcel.writeString(source.subject);
        parcel.writeInt(source.storyCount);
        parcel.writeInt(source.viewType);
    }

    public static void readFromParcel(Tag target, Parcel parcel) {
        target.tag = parcel.readString();
        target.subject = parcel.readString();
        target.storyCount = parcel.readInt();
        target.viewType = parcel.readInt();
    }
}
