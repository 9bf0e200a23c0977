/*
 * Copies the four model fields to and from a Parcel as strings, with one static method for each
 * direction.
 */
package com.evdeto.volo.app.scene.intro.intro;

import android.os.Parcel;

public class VLOIntroPresentationModelParcelablePlease {

    /**
     * Parcel values carry no names, so readFromParcel must read in exactly this order: token, id,
     * name, email. Reordering only one side shifts every field.
     */
    public static void writeToParcel(VLOIntroPresentationModel instance, Parcel dest, int flags) {
        dest.writeString(instance.currentAccessToken);
        dest.writeString(instance.facebookId);
        dest.writeString(instance.name);
        dest.writeString(instance.email);
    }

    public static void readFromParcel(VLOIntroPresentationModel instance, Parcel in) {
        instance.currentAccessToken = in.readString();
        instance.facebookId = in.readString();
        instance.name = in.readString();
        instance.email = in.readString();
    }

}
