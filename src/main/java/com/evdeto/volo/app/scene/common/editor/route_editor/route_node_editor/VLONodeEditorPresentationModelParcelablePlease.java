/*
 * Writes each field of VLONodeEditorPresentationModel to a Parcel and reads the fields back in
 * exactly the same order, since a Parcel carries no field names. Adding, removing or reordering a
 * field means changing both methods together. The two DateTime values go in as Serializable, the
 * list as a generic list, zoomLevel as a float and the remaining fields as Parcelables.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor;

import android.os.Parcel;

public class VLONodeEditorPresentationModelParcelablePlease {

    public static void writeToParcel(VLONodeEditorPresentationModel target, Parcel dest, int flags) {
        dest.writeSerializable(target.selectedDateTime);
        dest.writeSerializable(target.displayDateTime);
        // A one-byte flag ahead of the list records whether the list was null, so readFromParcel
        // knows whether list data follows: 1 means present and 0 means null.
        dest.writeByte((byte) (target.mapLocationItemList != null ? 1 : 0));
        if (target.mapLocationItemList != null) {
            dest.writeList(target.mapLocationItemList);
        }
        dest.writeParcelable(target.mapLocationSelectedItem, flags);
        dest.writeFloat(target.zoomLevel);
        dest.writeParcelable(target.travel, flags);
        dest.writeParcelable(target.routeNode, flags);
        dest.writeParcelable(target.address, flags);
    }

    @SuppressWarnings("unchecked")
    public static void readFromParcel(VLONodeEditorPresentationModel target, Parcel in) {
        target.selectedDateTime = (org.joda.time.DateTime) in.readSerializable();
        target.displayDateTime = (org.joda.time.DateTime) in.readSerializable();
        boolean mapLocationItemListNullHelper;
        mapLocationItemListNullHelper = in.readByte() == 1;
        if (mapLocationItemListNullHelper) {
            java.util.ArrayList<com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem> mapLocationItemListListHelper = new java.util.ArrayList<com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem>();
            // Items are read with MapLocationItem's class loader so the parceled elements can be
            // instantiated. The readParcelable calls below pass their own type's loader for the
            // same reason.
            in.readList(mapLocationItemListListHelper, com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem.class.getClassLoader());
            target.mapLocationItemList = mapLocationItemListListHelper;
        } else {
            target.mapLocationItemList = null;
        }
        target.mapLocationSelectedItem = (com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem) in.readParcelable(com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem.class.getClassLoader());
        target.zoomLevel = in.readFloat();
        target.travel = (com.evdeto.volo.repository.data.model.VLOTravel) in.readParcelable(com.evdeto.volo.repository.data.model.VLOTravel.class.getClassLoader());
        target.routeNode = (com.evdeto.volo.repository.data.model.VLORouteNode) in.readParcelable(com.evdeto.volo.repository.data.model.VLORouteNode.class.getClassLoader());
        target.address = (android.location.Address) in.readParcelable(android.location.Address.class.getClassLoader());
    }
}
