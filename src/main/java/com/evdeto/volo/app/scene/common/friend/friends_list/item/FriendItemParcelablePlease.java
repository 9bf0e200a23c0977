/*
 * Writes a FriendItem's four strings and its userId int to a Parcel and reads them back in the
 * same order. writeString and readString carry null strings through unchanged.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list.item;

import android.os.Parcel;

public class FriendItemParcelablePlease {
    public static void writeToParcel(FriendItem object, Parcel dest, int flags) {
        dest.writeString(object.imgUrl);
        dest.writeString(object.name);
        dest.writeString(object.userOriginName);
        dest.writeString(object.email);
        dest.writeInt(object.userId);
    }

    public static void readFromParcel(FriendItem object, Parcel in) {
        object.imgUrl = in.readString();
        object.name = in.readString();
        object.userOriginName = in.readString();
        object.email = in.readString();
        object.userId = in.readInt();
    }
}
