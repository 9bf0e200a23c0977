/*
 * Copies the text editor's presentation model into and out of an Android Parcel. It writes eight
 * fields in a fixed order and reads them back in that same order. The date times, editor type and
 * sticker type go through Java serialization, while the travel and the text log go as Parcelables
 * loaded with their own class loaders.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOTextLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import org.joda.time.DateTime;

public class VLOTextEditorPresentationModelParcelablePlease {

  public static void writeToParcel(VLOTextEditorPresentationModel object, Parcel dest, int flags) {
    dest.writeSerializable(object.type);
    dest.writeSerializable(object.selectedDateTime);
    dest.writeSerializable(object.displayDateTime);
    dest.writeString(object.stickerName);
    dest.writeString(object.note);
    dest.writeSerializable(object.stickerType);
    dest.writeParcelable(object.travel, flags);
    dest.writeParcelable(object.textLog, flags);
  }

  /**
   * Field order must match writeToParcel exactly, because a Parcel has no field names and any
   * mismatch casts the wrong value.
   */
  public static void readFromParcel(VLOTextEditorPresentationModel object, Parcel source) {
    object.type = (VLOTextEditorFragment.Type) source.readSerializable();
    object.selectedDateTime = (DateTime) source.readSerializable();
    object.displayDateTime = (DateTime) source.readSerializable();
    object.stickerName = source.readString();
    object.note = source.readString();
    object.stickerType = (VLOTextEditorPresentationModel.StickerType) source.readSerializable();
    object.travel = source.readParcelable(VLOTravel.class.getClassLoader());
    object.textLog = source.readParcelable(VLOTextLog.class.getClassLoader());
  }
}
