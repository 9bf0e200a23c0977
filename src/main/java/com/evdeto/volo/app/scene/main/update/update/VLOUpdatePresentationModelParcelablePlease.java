/*
 * Parcel write and read helpers for VLOUpdatePresentationModel. The model has no fields, so both
 * methods leave the parcel and the target unchanged.
 */
package com.evdeto.volo.app.scene.main.update.update;

import android.os.Parcel;

public class VLOUpdatePresentationModelParcelablePlease {
	public static void writeToParcel(VLOUpdatePresentationModel source, Parcel dest, int flags) {

    }

	public static void readFromParcel(VLOUpdatePresentationModel target, Parcel in) {

    }
}
