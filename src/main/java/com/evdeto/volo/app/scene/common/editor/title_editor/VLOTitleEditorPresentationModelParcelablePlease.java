/*
 * Writes all seven fields of the presentation model to a Parcel and reads them back, for the
 * model's writeToParcel and CREATOR.
 */
package com.evdeto.volo.app.scene.common.editor.title_editor;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOTitleLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import org.joda.time.DateTime;

public class VLOTitleEditorPresentationModelParcelablePlease {

  public static void writeToParcel(VLOTitleEditorPresentationModel object, Parcel dest, int flags) {
    // This order is the wire format: readFromParcel must read the same fields, with matching
    // types, in exactly this order, or values land in the wrong fields.
    dest.writeSerializable(object.type);
    dest.writeSerializable(object.selectedDateTime);
    dest.writeSerializable(object.displayDateTime);
    dest.writeString(object.qoute);
    dest.writeString(object.hyphen);
    dest.writeParcelable(object.travel, flags);
    dest.writeParcelable(object.titleLog, flags);
  }

  public static void readFromParcel(VLOTitleEditorPresentationModel object, Parcel source) {
    object.type = (VLOTitleEditorFragment.Type) source.readSerializable();
    object.selectedDateTime = (DateTime) source.readSerializable();
    object.displayDateTime = (DateTime) source.readSerializable();
    object.qoute = source.readString();
    object.hyphen = source.readString();
    // Each Parcelable is read with its own class's loader so Android can find the class while
    // unparcelling.
    object.travel = source.readParcelable(VLOTravel.class.getClassLoader());
    object.titleLog = source.readParcelable(VLOTitleLog.class.getClassLoader());
  }
}
