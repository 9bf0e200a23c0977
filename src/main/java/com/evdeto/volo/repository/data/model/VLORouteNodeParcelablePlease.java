/*
 * Copies a VLORouteNode's fields into an Android Parcel and back through two static methods. A
 * Parcel holds values without field names, so readFromParcel must read the same types in exactly
 * the order writeToParcel wrote them. Swapping two lines in only one method would shift every
 * later value onto the wrong field.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

import org.joda.time.DateTime;

public class VLORouteNodeParcelablePlease {

    public static void writeToParcel(VLORouteNode object, Parcel dest, int flags) {
        dest.writeSerializable(object.transportType);
        dest.writeInt(object.order);
        dest.writeParcelable(object.place, flags);
        dest.writeSerializable(object.date);
        dest.writeSerializable(object.displayTime);
        dest.writeParcelable(object.timezone, flags);
        dest.writeInt(object.hasTime);
        dest.writeSerializable(object.timestamp);
        dest.writeSerializable(object.addToBelowDate);
    }

    public static void readFromParcel(VLORouteNode object, Parcel in) {

        // Serializable values are cast back to their declared types. A null written by
        // writeSerializable reads back as null.
        object.transportType = (VLORouteLog.VLOTransportType) in.readSerializable();
        object.order = in.readInt();
        // Each nested Parcelable is read with its own class's loader so the Parcel can find that
        // class's CREATOR.
        object.place = in.readParcelable(VLOPlace.class.getClassLoader());
        object.date = (DateTime) in.readSerializable();
        object.displayTime = (DateTime) in.readSerializable();
        object.timezone = in.readParcelable(VLOTimezone.class.getClassLoader());
        object.hasTime = in.readInt();
        object.timestamp = (DateTime) in.readSerializable();
        object.addToBelowDate = (DateTime) in.readSerializable();

    }
}
