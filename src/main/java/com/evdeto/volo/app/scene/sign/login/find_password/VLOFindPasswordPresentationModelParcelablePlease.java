/*
 * Writes and reads the model's single email field as one string; if fields are added, the read
 * order must match the write order.
 */
package com.evdeto.volo.app.scene.sign.login.find_password;

import android.os.Parcel;

public class VLOFindPasswordPresentationModelParcelablePlease {

    public static void writeToParcel(VLOFindPasswordPresentationModel object, Parcel dest, int flags) {
        dest.writeString(object.email);
    }

    public static void readFromParcel(VLOFindPasswordPresentationModel object, Parcel source) {
        object.email = source.readString();
    }
}
