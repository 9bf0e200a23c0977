/*
 * A title entry of the timeline: a VLOLog whose type is set to title and which adds one text
 * field. Parceling is handled by VLOTitleLogParcelablePlease. CREATOR starts from the no-argument
 * constructor, and the type read from the parcel then replaces the title type that constructor
 * set.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

@ParcelablePlease
public class VLOTitleLog extends VLOLog {
    public String text;

    public VLOTitleLog() {
        super();
        type = VLOLogType.VLOLogTypeTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOTitleLogParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<VLOTitleLog> CREATOR = new Parcelable.Creator<VLOTitleLog>() {
        @Override
        public VLOTitleLog createFromParcel(Parcel source) {
            VLOTitleLog target = new VLOTitleLog();
            VLOTitleLogParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOTitleLog[] newArray(int size) {
            return new VLOTitleLog[size];
        }
    };
}
