/*
 * Copies the model's single selectedDate field to and from a Parcel as a Serializable. The read
 * must mirror the write order.
 */
package com.evdeto.volo.app.scene.common.extra.calendar;

import android.os.Parcel;

import org.joda.time.DateTime;

public class VLOCalendarPresentationModelParcelablePlease {
    public static void writeToParcel(VLOCalendarPresentationModel object, Parcel dest, int flags) {
        dest.writeSerializable(object.selectedDate);
    }

    public static void readFromParcel(VLOCalendarPresentationModel object, Parcel source) {
        object.selectedDate = (DateTime)(DateTime)source.readSerializable();
    }
}
