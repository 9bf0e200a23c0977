/*
 * Writes a VLOSticker's fields in a fixed order (section, name, URL, order, then image) and reads
 * them back in that same order, so the two methods must be changed together.
 */
package com.evdeto.volo.repository.data.model;

import android.graphics.Bitmap;
import android.os.Parcel;

public class VLOStickerParcelablePlease {

    public static void writeToParcel(VLOSticker object, Parcel dest, int flags) {
        dest.writeInt(object.section);
        dest.writeString(object.stickerName);
        dest.writeString(object.stickerURL);
        dest.writeInt(object.order);
        // A null image is written as a null Parcelable and reads back as null.
        dest.writeParcelable(object.stickerImage, flags);

    }

    public static void readFromParcel(VLOSticker object, Parcel in) {
        object.section = in.readInt();
        object.stickerName = in.readString();
        object.stickerURL = in.readString();
        object.order = in.readInt();
        object.stickerImage = in.readParcelable(Bitmap.class.getClassLoader());

    }
}
