/*
 * A timeline log entry of type day that carries a day number, parceled through
 * VLODayLogParcelablePlease together with the fields it inherits from VLOLog.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

@ParcelablePlease
public class VLODayLog extends VLOLog {

    // MARK: - Properties
    public int day;


    /**
     * Empty constructor for CREATOR; type and day are then read from the parcel.
     */
    public VLODayLog() {
    }

    public VLODayLog(int day) {
        this.type = VLOLogType.VLOLogTypeDay;

        // Day 0 is never stored: 0 becomes -1 and -2 becomes -3, while positive days such as 1
        // stay as given.
        if (day <= 0) {
            day--;
        }

        this.day = day;
    }

    public final static Parcelable.Creator<VLODayLog> CREATOR = new Parcelable.Creator<VLODayLog>() {

        @Override
        public VLODayLog createFromParcel(Parcel source) {
            VLODayLog target = new VLODayLog();
            VLODayLogParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLODayLog[] newArray(int size) {
            return new VLODayLog[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLODayLogParcelablePlease.writeToParcel(this, dest, flags);
    }
}
