/*
 * Copies a DayItem into and out of a Parcel one field at a time. writeToParcel writes the
 * inherited TimelineBaseItem fields first and then dDay and selectedDate, and readFromParcel reads
 * the same values in the same order. A Parcel holds no field names, so if the two sides drift
 * apart, every later read is shifted.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;

import org.joda.time.DateTime;

public class DayItemParcelablePlease {

	public static void writeToParcel(DayItem target, Parcel dest, int flags) {
		dest.writeSerializable((java.io.Serializable) target.itemType);
		dest.writeInt(target.position);
		// Each boolean is written as one byte, 1 or 0, and is read back as true only when that
		// byte equals 1.
		dest.writeByte((byte) (target.writeTogetherMode ? 1 : 0));
		dest.writeSerializable(target.displayTime);
		dest.writeByte((byte) (target.like ? 1 : 0));
		dest.writeInt(target.likeCount);
		dest.writeByte((byte) (target.isWalkThrough ? 1 : 0));
		dest.writeByte((byte) (target.isHasDate ? 1 : 0));
		dest.writeByte((byte) (target.isMyCell ? 1 : 0));
		dest.writeByte((byte) (target.isGroup ? 1 : 0));
		dest.writeInt(target.textLineCount);
		dest.writeString(target.timelineId);
		// log is nested as a Parcelable, so readFromParcel must pass VLOLog's class loader to
		// rebuild it.
		dest.writeParcelable(target.log, flags);
		dest.writeString(target.dDay);
		dest.writeSerializable(target.selectedDate);
	}

	public static void readFromParcel(DayItem target, Parcel in) {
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
		target.log = in.readParcelable(VLOLog.class.getClassLoader());
		target.dDay = in.readString();
		target.selectedDate = (DateTime) in.readSerializable();
	}
}
