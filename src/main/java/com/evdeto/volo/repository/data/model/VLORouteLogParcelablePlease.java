/*
 * Copies every VLORouteLog field into a Parcel and back. A Parcel holds no field names, so
 * readFromParcel must take values in exactly the order and kind writeToParcel used, and a new
 * field has to go at the same position in both. The route's writeToParcel and CREATOR delegate
 * here.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

import java.util.ArrayList;

// CHECKSTYLE:OFF
public class VLORouteLogParcelablePlease {

  /**
   * The first 18 writes are the same, in the same order, as VLOLogParcelablePlease.writeToParcel;
   * the nodes come after them.
   */
  public static void writeToParcel(VLORouteLog target, Parcel dest, int flags) {
    dest.writeParcelable(target.user, flags);
    dest.writeString(target.travelId);
    dest.writeString(target.timelineId);
    dest.writeString(target.ancestorId);
    dest.writeString(target.previousCellId);
    dest.writeParcelable(target.timezone, flags);
    dest.writeParcelable(target.place, flags);
    dest.writeParcelable(target.coordinates, flags);
    dest.writeSerializable(target.date);
    dest.writeInt(target.hasTime);
    dest.writeSerializable(target.displayTime);
    dest.writeSerializable(target.createdAt);
    dest.writeSerializable(target.type);
    dest.writeInt(target.syncedVersion);
    dest.writeInt(target.likeCount);
    dest.writeByte((byte) (target.isLiked ? 1 : 0));
    dest.writeByte((byte) (target.isViewMode ? 1 : 0));
    dest.writeByte((byte) (target.isFromWatch ? 1 : 0));
    // A flag byte precedes the list so that a null list survives the round trip as null.
    dest.writeByte((byte) (target.nodes == null ? 0 : 1));
    if (target.nodes != null) dest.writeList(target.nodes);
  }

  public static void readFromParcel(VLORouteLog target, Parcel in) {
    // Each readParcelable gets the class loader of its type so the framework can find that type's
    // CREATOR.
    target.user = in.readParcelable(VLOUser.class.getClassLoader());
    target.travelId = in.readString();
    target.timelineId = in.readString();
    target.ancestorId = in.readString();
    target.previousCellId = in.readString();
    target.timezone = in.readParcelable(VLOTimezone.class.getClassLoader());
    target.place = in.readParcelable(VLOPlace.class.getClassLoader());
    target.coordinates = in.readParcelable(VLOLocationCoordinate.class.getClassLoader());
    // readSerializable gives back the object written, or null if null was written, so the cast
    // holds for a null date.
    target.date = (org.joda.time.DateTime) in.readSerializable();
    target.hasTime = in.readInt();
    target.displayTime = (org.joda.time.DateTime) in.readSerializable();
    target.createdAt = (org.joda.time.DateTime) in.readSerializable();
    target.type = (VLOLog.VLOLogType) in.readSerializable();
    target.syncedVersion = in.readInt();
    target.likeCount = in.readInt();
    // Only byte 1 reads as true, matching the 1 or 0 written.
    target.isLiked = in.readByte() == 1;
    target.isViewMode = in.readByte() == 1;
    target.isFromWatch = in.readByte() == 1;
    boolean nodesCreated = in.readByte() == 1;
    if (nodesCreated) {
      // A new list is filled because readList appends into the list it is given.
      target.nodes = new ArrayList<VLORouteNode>();
      in.readList(target.nodes, VLORouteNode.class.getClassLoader());
    } else {
      // Flag 0 restores the null list that was written, not the empty list the constructor made.
      target.nodes = null;
    }
  }
}
