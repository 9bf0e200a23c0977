/*
 * Parcels the five RouteSubItem fields and reads them back in the same order and with the same
 * Parcel calls: an int, two strings, then the date and the transport constant as Serializable
 * objects.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import org.joda.time.DateTime;

public class RouteSubItemParcelablePlease {

    public static void writeToParcel(RouteSubItem object, Parcel dest, int flags) {
        dest.writeInt(object.id);
        dest.writeString(object.location);
        dest.writeString(object.contryCode);
        dest.writeSerializable(object.date);
        dest.writeSerializable(object.transportation);
    }

    public static void readFromParcel(RouteSubItem object, Parcel source) {
        object.id = source.readInt();
        object.location = source.readString();
        object.contryCode = source.readString();
        object.date = (DateTime) source.readSerializable();
        object.transportation = (RouteSubItem.transportationType) source.readSerializable();
    }

}
