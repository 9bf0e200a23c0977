/*
 * A text entry of the timeline: a VLOLog typed as text that adds the text, a sticker and the
 * sticker's name. Parceling goes through VLOTextLogParcelablePlease, which writes the inherited
 * VLOLog fields before these three.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

@ParcelablePlease
public class VLOTextLog extends VLOLog {

    public String text;
    public VLOSticker sticker;
    public String stickerName;

    /**
     * Starts with an empty sticker rather than null. CREATOR uses this constructor and then
     * overwrites the sticker with the one read from the parcel.
     */
    public VLOTextLog() {
        super();
        this.sticker = new VLOSticker();
        this.type = VLOLogType.VLOLogTypeText;
    }

    /**
     * Copies the sticker's name once, so later changes to sticker.stickerName do not reach
     * stickerName. A null sticker throws NullPointerException on that copy.
     */
    public VLOTextLog(VLOSticker sticker) {
        super();
        this.type = VLOLogType.VLOLogTypeText;
        this.sticker = sticker;
        this.stickerName = sticker.stickerName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOTextLogParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<VLOTextLog> CREATOR = new Parcelable.Creator<VLOTextLog>() {
        @Override
        public VLOTextLog createFromParcel(Parcel source) {
            VLOTextLog target = new VLOTextLog();
            VLOTextLogParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOTextLog[] newArray(int size) {
            return new VLOTextLog[size];
        }
    };
}
