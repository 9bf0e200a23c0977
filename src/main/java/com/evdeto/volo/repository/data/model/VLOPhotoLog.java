/*
 * Photo entry of a log: on top of the VLOLog fields it keeps a count, a text and a list of
 * VLOPhoto, and it hands parceling to VLOPhotoLogParcelablePlease in both directions.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.ArrayList;

@ParcelablePlease
public class VLOPhotoLog extends VLOLog {

    public int count;
    public String text;

    public ArrayList<VLOPhoto> photos = new ArrayList<>();

    /**
     * Every new instance is typed as a photo log; when read from a parcel the type is then
     * overwritten by the stored value.
     */
    public VLOPhotoLog() {
        this.type = VLOLogType.VLOLogTypePhoto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOPhotoLogParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<VLOPhotoLog> CREATOR = new Parcelable.Creator<VLOPhotoLog>() {
        public VLOPhotoLog createFromParcel(Parcel source) {
            VLOPhotoLog target = new VLOPhotoLog();
            // The target's default photos list is replaced by what readFromParcel reads, which may
            // be null.
            VLOPhotoLogParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLOPhotoLog[] newArray(int size) {
            return new VLOPhotoLog[size];
        }
    };
}
