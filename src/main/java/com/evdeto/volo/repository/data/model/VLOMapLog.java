/*
 * Map entry of a timeline: a VLOLog that adds a note text, a zoom level and a caption, and sets
 * its type to map in both constructors. It parcels through VLOMapLogParcelablePlease with its own
 * CREATOR, so a map log read back from a parcel keeps these extra fields.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

@ParcelablePlease
public class VLOMapLog extends VLOLog {

    public String text;
    public float zoom;
    public String caption;

    public VLOMapLog() { type = VLOLogType.VLOLogTypeMap; }

    /**
     * Caption stays null, and the place goes into the inherited place field.
     */
    public VLOMapLog(String theNote, VLOPlace thePlace, float theZoom) {
        type = VLOLogType.VLOLogTypeMap;

        this.text = theNote;
        this.place = thePlace;
        this.zoom = theZoom;
    }

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel dest, int flags) { VLOMapLogParcelablePlease.writeToParcel(this, dest, flags); }
    public static final Parcelable.Creator<VLOMapLog> CREATOR = new Parcelable.Creator<VLOMapLog>() {
        public VLOMapLog createFromParcel(Parcel source) {
            VLOMapLog target = new VLOMapLog();
            VLOMapLogParcelablePlease.readFromParcel(target, source);
            return target;
        }
        public VLOMapLog[] newArray(int size) {
            return new VLOMapLog[size];
        }
    };
}
