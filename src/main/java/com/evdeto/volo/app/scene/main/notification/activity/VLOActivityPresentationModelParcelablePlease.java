/*
 * Writes and reads the presentation model's fields to and from a Parcel in one fixed order: the
 * offset int, the next-page flag byte, then the three lists. Before each list comes a presence
 * byte, so a null list comes back as null rather than as an empty list.
 */
package com.evdeto.volo.app.scene.main.notification.activity;

import android.os.Parcel;

import com.evdeto.volo.app.scene.main.notification.activity.item.ActivityItem;
import com.evdeto.volo.repository.data.model.VLOActivity;

import java.util.ArrayList;

public class VLOActivityPresentationModelParcelablePlease {

	public static void writeToParcel(VLOActivityPresentationModel object, Parcel dest, int flags) {
		// The order here must match readFromParcel exactly, because a Parcel holds values by
		// position and not by name.
		dest.writeInt(object.offset);
		dest.writeByte((byte) (object.isNextPage ? 1 : 0));
		// Presence byte, 1 when the list exists and 0 when it is null; the list body follows only
		// when it is 1.
		dest.writeByte((byte) (object.activityItemList != null ? 1 : 0));
		if (object.activityItemList != null) {
			dest.writeList(object.activityItemList);
		}
		dest.writeByte((byte) (object.activityList != null ? 1 : 0));
		if (object.activityList != null) {
			dest.writeList(object.activityList);
		}
		// Same flag with the test turned around, still 1 for present and 0 for null.
		dest.writeByte((byte) (object.activityListNext == null ? 0 : 1));
		if (object.activityListNext != null) {
			dest.writeList(object.activityListNext);
		}
	}

	public static void readFromParcel(VLOActivityPresentationModel object, Parcel source) {
		// Reads run in the same order as writes: offset, flag, then each list behind its presence
		// byte.
		object.offset = source.readInt();
		object.isNextPage = source.readByte() == 1;
		boolean hasActivityItemList;
		// A list is read only after its byte equals 1, so a null field leaves no list data to
		// skip.
		hasActivityItemList = ((byte) source.readByte()) == 1;
		if (hasActivityItemList) {
			// A fresh ArrayList is filled with the element class's own loader, so the parcelled
			// item classes can be found.
			ArrayList<ActivityItem> activityItemListCopy = new ArrayList<ActivityItem>();
			source.readList(activityItemListCopy, ActivityItem.class.getClassLoader());
			object.activityItemList = activityItemListCopy;
		} else {
			object.activityItemList = null;
		}
		boolean hasActivityList;
		hasActivityList = ((byte) source.readByte()) == 1;
		if (hasActivityList) {
			ArrayList<VLOActivity> activityListCopy = new ArrayList<VLOActivity>();
			source.readList(activityListCopy, VLOActivity.class.getClassLoader());
			object.activityList = activityListCopy;
		} else {
			object.activityList = null;
		}
		boolean hasActivityListNext;
		hasActivityListNext = ((byte) source.readByte()) == 1;
		if (hasActivityListNext) {
			ArrayList<VLOActivity> activityListNextCopy = new ArrayList<VLOActivity>();
			source.readList(activityListNextCopy, VLOActivity.class.getClassLoader());
			object.activityListNext = activityListNextCopy;
		} else {
			object.activityListNext = null;
		}
	}

}
