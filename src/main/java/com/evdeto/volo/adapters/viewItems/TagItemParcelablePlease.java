/*
 * Writes a TagItem's position and then its tag list, and reads both back in the same order into a
 * fresh TagItem.
 */
package com.evdeto.volo.adapters.viewItems;

import android.os.Parcel;

import java.util.ArrayList;

public class TagItemParcelablePlease {
    public static void writeToParcel(TagItem source, Parcel parcel, int flags) {
        parcel.writeInt(source.position);
        // The 1 or 0 flag byte comes before the list so that a null list reads back as null, not
        // as an empty list.
        parcel.writeByte((byte) (source.listTag != null ? 1 : 0));
        if (source.listTag != null) parcel.writeList(source.listTag);
    }

    public static void readFromParcel(TagItem target, Parcel parcel) {
        target.position = parcel.readInt();
        boolean listTagNullHelper = parcel.readByte() == 1;
        if (listTagNullHelper) {
            ArrayList<Tag> listTagListHelper = new ArrayList<Tag>();
            parcel.readList(listTagListHelper, Tag.class.getClassLoader());
            target.listTag = listTagListHelper;
        } else target.listTag = null;
    }
}
