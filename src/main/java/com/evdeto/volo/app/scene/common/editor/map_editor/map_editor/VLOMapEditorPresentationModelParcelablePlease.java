/*
 * Writes and reads every field of the map editor model to and from a Parcel in one fixed order,
 * and both methods must keep that order in step: adding or reordering a field in only one of them
 * corrupts every later read. Type and date-times are written as Serializable, the rest as
 * Parcelables loaded with their own class's loader.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor;

import android.location.Address;
import android.os.Parcel;

import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class VLOMapEditorPresentationModelParcelablePlease {
  public static void writeToParcel(VLOMapEditorPresentationModel object, Parcel dest, int flags) {
    dest.writeSerializable(object.type);
    dest.writeSerializable(object.selectedDateTime);
    dest.writeSerializable(object.displayDateTime);
    // A presence byte (1 or 0) comes before the list, so a null list reads back as null instead of
    // an empty list.
    dest.writeByte((byte) (object.mapLocationItemList != null ? 1 : 0));
    if (object.mapLocationItemList != null) dest.writeList(object.mapLocationItemList);
    dest.writeParcelable(object.mapLocationSelectedItem, flags);
    dest.writeFloat(object.zoomLevel);
    dest.writeParcelable(object.travel, flags);
    dest.writeParcelable(object.mapLog, flags);
    dest.writeParcelable(object.address, flags);
  }

  public static void readFromParcel(VLOMapEditorPresentationModel object, Parcel source) {
    object.type = (VLOMapEditorFragment.Type) source.readSerializable();
    object.selectedDateTime = (DateTime) source.readSerializable();
    object.displayDateTime = (DateTime) source.readSerializable();
    // Reads the presence byte written before the list. Only 1 means a list follows, and its items
    // are loaded with MapLocationItem's class loader.
    boolean mapLocationItemListNullHelper = source.readByte() == 1;
    if (mapLocationItemListNullHelper) {
      ArrayList<MapLocationItem> mapLocationItemListListHelper = new ArrayList<MapLocationItem>();
      source.readList(mapLocationItemListListHelper, MapLocationItem.class.getClassLoader());
      object.mapLocationItemList = mapLocationItemListListHelper;

    } else {
      object.mapLocationItemList = null;
    }
    object.mapLocationSelectedItem = source.readParcelable(MapLocationItem.class.getClassLoader());
    object.zoomLevel = source.readFloat();
    object.travel = source.readParcelable(VLOTravel.class.getClassLoader());
    object.mapLog = source.readParcelable(VLOMapLog.class.getClassLoader());
    object.address = source.readParcelable(Address.class.getClassLoader());
  }
}
