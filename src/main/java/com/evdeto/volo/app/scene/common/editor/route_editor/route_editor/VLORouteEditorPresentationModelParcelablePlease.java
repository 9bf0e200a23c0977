/*
 * Writes the route editor model to a Parcel and restores it from one. readFromParcel must read
 * values in exactly the order writeToParcel writes them: type, a list-presence byte and the list,
 * position, travel, route log, then the modified byte.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor;

import android.os.Parcel;

import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;

public class VLORouteEditorPresentationModelParcelablePlease {

  public static void writeToParcel(VLORouteEditorPresentationModel target, Parcel dest, int flags) {
    dest.writeSerializable(target.type);
    // A 1 or 0 byte tells the reader whether a list follows.
    dest.writeByte((byte) (target.itemList != null ? 1 : 0));
    if (target.itemList != null) {
      dest.writeList(target.itemList);
    }
    dest.writeInt(target.position);
    dest.writeParcelable(target.travel, flags);
    dest.writeParcelable(target.routeLog, flags);
    dest.writeByte((byte) (target.isModifed ? 1 : 0));
  }

  public static void readFromParcel(VLORouteEditorPresentationModel target, Parcel in) {
    target.type = (com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorFragment.Type) in.readSerializable();
    // The list is cleared first, so a 0 flag restores null rather than an empty list.
    target.itemList = null;
    if (in.readByte() == 1) {
      target.itemList = new ArrayList<RouteNodeItem>();
      in.readList(target.itemList, RouteNodeItem.class.getClassLoader());
    }
    target.position = in.readInt();
    target.travel = in.readParcelable(VLOTravel.class.getClassLoader());
    target.routeLog = in.readParcelable(VLORouteLog.class.getClassLoader());
    target.isModifed = in.readByte() == 1;
  }
}
