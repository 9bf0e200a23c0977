/*
 * Serializes a ProfileItem into a Parcel and restores it. The thirteen inherited timeline fields
 * go first, in the same order PhotoLogItemParcelablePlease uses, followed by the seven profile
 * fields. The reads mirror the writes one to one, so any change to one sequence of calls must be
 * made in the other at the same spot.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;

import org.joda.time.DateTime;

public class ProfileItemParcelablePlease {
	
	public static void writeToParcel(ProfileItem target, Parcel dest, int flags) {
		dest.writeSerializable(target.itemType);
		dest.writeInt(target.position);
		dest.writeByte((byte) (target.writeTogetherMode  ? 1 : 0));
		// displayTime goes through Java serialization, so the whole Joda DateTime object is
		// written out and cast back on read; a null value comes back as null.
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
		dest.writeString(target.userImageUrl);
		dest.writeString(target.userName);
		dest.writeString(target.userUrl);
		dest.writeString(target.description);
		dest.writeInt(target.userPostion);
		dest.writeByte((byte) (target.isProfileItemFirst  ? 1 : 0));
		dest.writeByte((byte) (target.isProfileItemLast  ? 1 : 0));
	}

	/**
	 * Strings written as null come back as null. The item type is read back from its serialized
	 * enum form and replaces the type set by the constructor.
	 */
	public static void readFromParcel(ProfileItem target, Parcel in) {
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
		target.userImageUrl = in.readString();
		target.userName = in.readString();
		target.userUrl = in.readString();
		target.description = in.readString();
		target.userPostion = in.readInt();
		target.isProfileItemFirst = in.readByte() == 1;
		target.isProfileItemLast = in.readByte() == 1;
	}
	
}
