/*
 * Writes caption then mapLog and reads them back in the same order; the two methods must stay in
 * step because Parcel data is read in write order. The map log is read with VLOMapLog's class
 * loader so it can be recreated.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOMapLog;

public class VLOMapEditorCaptionPresentationModelParcelablePlease {

  public static void writeToParcel(VLOMapEditorCaptionPresentationModel object, Parcel dest, int flags) {

    dest.writeString(object.caption);
    dest.writeParcelable(object.mapLog, flags);
  }
  public static void readFromParcel(VLOMapEditorCaptionPresentationModel object, Parcel dest) {

    object.caption = dest.readString();
    object.mapLog = (VLOMapLog) dest.readParcelable(VLOMapLog.class.getClassLoader());
  }
}
