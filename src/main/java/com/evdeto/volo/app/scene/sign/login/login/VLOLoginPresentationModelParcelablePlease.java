/*
 * Copies a login model's email and password to and from an Android Parcel, with reads in the same
 * order as writes: email first, then password.
 */
package com.evdeto.volo.app.scene.sign.login.login;

import android.os.Parcel;

public class VLOLoginPresentationModelParcelablePlease {
    public static void writeToParcel(VLOLoginPresentationModel object, Parcel dest, int flags) {
        dest.writeString(object.email);
        dest.writeString(object.password);
    }

    public static void readFromParcel(VLOLoginPresentationModel object, Parcel in) {
        object.email = in.readString();
        object.password = in.readString();
    }
}
