/*
 * Writes a MapLocationItem's fields to a Parcel and reads them back. readFromParcel must read in
 * the same order writeToParcel writes, so adding or moving a field means changing both methods
 * together.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item;

import android.os.Parcel;

public class MapLocationItemParcelablePlease {
  public static void writeToParcel(MapLocationItem instance, Parcel dest, int flags) {

    dest.writeSerializable(instance.type);
    dest.writeString(instance.name);
    dest.writeString(instance.address);
    dest.writeDouble(instance.latitude);
    dest.writeDouble(instance.longitude);
    // selected is a nullable Boolean, written as a presence byte followed by a value byte only
    // when it is present: true gives 1,1; false gives 1,0; null gives a single 0.
    dest.writeByte((byte) (instance.selected != null ? 1 : 0));
    if (instance.selected != null) { dest.writeByte((byte) (instance.selected ? 1 : 0)); }
    dest.writeInt(instance.position);
  }

  public static void readFromParcel(MapLocationItem instance, Parcel p) {

    instance.type = (MapLocationItem.ItemType) p.readSerializable();
    instance.name = p.readString();
    instance.address = p.readString();
    instance.latitude = p.readDouble();
    instance.longitude = p.readDouble();
    boolean selectedNullHelper = p.readByte() == 1;
    // A presence byte of 0 restores null, and no value byte is read.
    if (selectedNullHelper) { instance.selected = p.readByte() == 1; } else { instance.selected = null; }
    instance.position = p.readInt();
  }
}
