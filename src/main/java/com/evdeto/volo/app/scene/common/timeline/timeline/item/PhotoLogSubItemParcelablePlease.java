/*
 * Writes the six PhotoLogSubItem fields to a Parcel and reads them back in the same order, so the
 * two methods must change together.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOUser;

public class PhotoLogSubItemParcelablePlease {
	
	public static void writeToParcel(PhotoLogSubItem target, Parcel dest, int flags) {
		dest.writeString(target.imageFileName);
		// The bitmap, rectangle and user are written as nested Parcelables together with their
		// class names; the bitmap also puts its pixel data into the parcel.
		dest.writeParcelable(target.resizedBitmap, flags);
		dest.writeParcelable(target.photoInfoRect, flags);
		dest.writeByte((byte) (target.isLocalPath  ? 1 : 0));
		dest.writeInt(target.photoPosition);
		dest.writeParcelable(target.user, flags);
	}

	public static void readFromParcel(PhotoLogSubItem target, Parcel in) {
		target.imageFileName = in.readString();
		target.resizedBitmap = in.readParcelable(Bitmap.class.getClassLoader());
		target.photoInfoRect = in.readParcelable(RectF.class.getClassLoader());
		target.isLocalPath = in.readByte() == 1;
		target.photoPosition = in.readInt();
		target.user = in.readParcelable(VLOUser.class.getClassLoader());
	}
	
}
