/*
 * Flattens a PhotoLogItem into a Parcel and restores it, one field at a time in a fixed sequence:
 * the inherited timeline fields first, then the photo-log fields. A Parcel stores no field names,
 * so readFromParcel must consume exactly what writeToParcel produced, in the same order. Adding,
 * removing or reordering a write without the matching read shifts every later value.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOPhoto;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class PhotoLogItemParcelablePlease {
	
	public static void writeToParcel(PhotoLogItem target, Parcel dest, int flags) {
		dest.writeSerializable(target.itemType);
		dest.writeInt(target.position);
		// Booleans go out as one byte, 1 for true and 0 for false, and are read back as true only
		// when the byte equals 1.
		dest.writeByte((byte) (target.writeTogetherMode  ? 1 : 0));
		dest.writeSerializable(target.displayTime);
		dest.writeByte((byte) (target.like  ? 1 : 0));
		dest.writeInt(target.likeCount);
		dest.writeByte((byte) (target.isWalkThrough  ? 1 : 0));
		dest.writeByte((byte) (target.isHasDate  ? 1 : 0));
		dest.writeByte((byte) (target.isMyCell  ? 1 : 0));
		dest.writeByte((byte) (target.isGroup  ? 1 : 0));
		dest.writeInt(target.textLineCount);
		dest.writeString(target.timelineId);
		dest.writeParcelable(target.log, flags);
		// A presence byte comes before each list so that null survives the trip. A null list
		// writes only 0. An empty list writes 1 and a size of zero, and comes back empty, not
		// null.
		dest.writeByte((byte) (target.photoLogSubItemList != null ? 1 : 0));
		if (target.photoLogSubItemList != null) dest.writeList(target.photoLogSubItemList);
		dest.writeInt(target.count);
		dest.writeString(target.caption);
		dest.writeInt(target.position);
		dest.writeByte((byte) (target.photoList == null ? 0 : 1));
		if (target.photoList != null) dest.writeList(target.photoList);
	}

	public static void readFromParcel(PhotoLogItem target, Parcel in) {
		target.itemType = (TimelineBaseItem.ItemType) in.readSerializable();
		target.position = in.readInt();
		target.writeTogetherMode = in.readByte() == 1;
		target.displayTime = (DateTime) in.readSerializable();
		target.like = in.readByte() == 1;
		target.likeCount = in.readInt();
		target.isWalkThrough = in.readByte() == 1;
		target.isHasDate = in.readByte() == 1;
		target.isMyCell = in.readByte() == 1;
		target.isGroup = in.readByte() == 1;
		target.textLineCount = in.readInt();
		target.timelineId = in.readString();
		// The class loader lets readParcelable find the Parcelable class named in the stream.
		target.log = in.readParcelable(VLOLog.class.getClassLoader());
		ArrayList<PhotoLogSubItem> photoLogSubItemListListHelper;
		boolean photoLogSubItemListNullHelper = in.readByte() == 1;
		if (photoLogSubItemListNullHelper) {
			// The list is created here and filled in place by readList, which uses
			// PhotoLogSubItem's class loader to rebuild each element.
			photoLogSubItemListListHelper = new ArrayList<PhotoLogSubItem>();
			in.readList(photoLogSubItemListListHelper, PhotoLogSubItem.class.getClassLoader());
		} else {
			photoLogSubItemListListHelper = null;
		}
		target.photoLogSubItemList = photoLogSubItemListListHelper;
		target.count = in.readInt();
		target.caption = in.readString();
		target.position = in.readInt();
		ArrayList<VLOPhoto> photoListListHelper;
		boolean photoListNullHelper = in.readByte() == 1;
		if (photoListNullHelper) {
			photoListListHelper = new ArrayList<VLOPhoto>();
			in.readList(photoListListHelper, VLOPhoto.class.getClassLoader());
		} else {
			photoListListHelper = null;
		}
		target.photoList = photoListListHelper;
	}
	
}
