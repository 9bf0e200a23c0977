package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item;

import android.os.Parcel;

/**
 * Parcel has no field tags, so readFromParcel must consume values in exactly the order
 * writeToParcel emits them. Add or remove a field in both places, at the same position.
 */
public class RouteNodeItemParcelablePlease {

  /**
   * Strings may be null. DateTime and the enum go through Serializable, and null round-trips as
   * null. Booleans are written as a single byte, 1 or 0.
   */
  public static void writeToParcel(RouteNodeItem source, Parcel dest, int flags) {
    //noinspection ResourceType
    dest.writeInt(source.position);
    //noinspection ResourceType
    dest.writeString(source.name);
    //noinspection ResourceType
    dest.writeString(source.address);
    //noinspection ResourceType
    dest.writeDouble(source.latitude);
    //noinspection ResourceType
    dest.writeDouble(source.longitude);
    //noinspection ResourceType
    dest.writeSerializable(source.selectecTime);
    //noinspection ResourceType
    dest.writeSerializable(source.displayTime);
    //noinspection ResourceType
    dest.writeSerializable(source.transportation);
    //noinspection ResourceType
    dest.writeByte((byte) (source.selected ? 1 : 0));
    //noinspection ResourceType
    dest.writeInt(source.listCount);
    //noinspection ResourceType
    dest.writeByte((byte) (source.isLinkedLineBeforeItem ? 1 : 0));
    //noinspection ResourceType
    dest.writeByte((byte) (source.isLinkedLineAfterItem ? 1 : 0));
  }

  /**
   * A boolean reads as true only when the byte is exactly 1.
   */
  public static void readFromParcel(RouteNodeItem target, Parcel in) {
    //noinspection ResourceType
    target.position = in.readInt();
    //noinspection ResourceType
    target.name = in.readString();
    //noinspection ResourceType
    target.address = in.readString();
    //noinspection ResourceType
    target.latitude = in.readDouble();
    //noinspection ResourceType
    target.longitude = in.readDouble();
    //noinspection ResourceType
    target.selectecTime = (org.joda.time.DateTime) in.readSerializable();
    //noinspection ResourceType
    target.displayTime = (org.joda.time.DateTime) in.readSerializable();
    //noinspection ResourceType
    target.transportation = (com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem.transportationType) in.readSerializable();
    //noinspection ResourceType
    target.selected = in.readByte() == 1;
    //noinspection ResourceType
    target.listCount = in.readInt();
    //noinspection ResourceType
    target.isLinkedLineBeforeItem = in.readByte() == 1;
    //noinspection ResourceType
    target.isLinkedLineAfterItem = in.readByte() == 1;
  }
}
