/*
 * Parcels a FooterItem by writing only the inherited TimelineBaseItem fields, in the same order
 * the DayItem and EmptyItem helpers use for their shared leading fields, and reads them back in
 * that order.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;

import org.joda.time.DateTime;

public class FooterItemParcelablePlease {

	public static void writeToParcel(FooterItem target, Parcel dest, int flags) {
		dest.writeSerializable((java.io.Serializable) target.itemType);
		dest.writeInt(target.position);
		dest.writeByte((byte) (target.writeTogetherMode ? 1 : 0));
		// displayTime, a Joda DateTime, goes through Java serialization; readFromParcel casts the
		// result back to DateTime, and a null value stays null.
		dest.writeSerializable(target.displayTime);
		dest.writeByte((byte) (target.like ? 1 : 0));
		dest.writeInt(target.likeCount);
		dest.writeByte((byte) (target.isWalkThrough ? 1 : 0));
		dest.writeByte((byte) (target.isHasDate ? 1 : 0));
		dest.writeByte((byte) (target.isMyCell ? 1 : 0));
		dest.writeByte((byte) (target.isGroup ? 1 : 0));
		dest.writeInt(target.textLineCount);
		dest.writeString(target.timelineId);
		dest.writeParcelable(target.log, flags);
	}

	public static void readFromParcel(FooterItem target, Parcel in) {
		target.itemType = (TimelineBaseItem.ItemType) in.readSerializable();
		target.position = in.readInt();
		target.writeTogetherMode = in.readByte() == 1;
		target.displayTime = (DateTime) in.readSerializable();
		// Reading must mirror writeToParcel exactly, with thirteen values of the same types in the
		// same order; otherwise later fields pick up the wrong bytes.
		target.like = in.readByte() == 1;
		target.likeCount = in.readInt();
		target.isWalkThrough = in.readByte() == 1;
		target.isHasDate = in.readByte() == 1;
		target.isMyCell = in.readByte() == 1;
		target.isGroup = in.readByte() == 1;
		target.textLineCount = in.readInt();
		target.timelineId = in.readString();
		target.log = in.readParcelable(VLOLog.class.getClassLoader());
	}
}
