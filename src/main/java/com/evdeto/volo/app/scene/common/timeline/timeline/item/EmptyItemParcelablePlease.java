/*
 * Writes an EmptyItem to a Parcel in one fixed order and reads it back: first the thirteen
 * inherited timeline fields, then emptyUserName and tagList. Both methods must list the fields in
 * the same sequence. If a field is added to one side only, every value read after it is
 * misaligned.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class EmptyItemParcelablePlease {

	public static void writeToParcel(EmptyItem target, Parcel dest, int flags) {
		// itemType is cast to Serializable so the enum can go through writeSerializable;
		// readFromParcel casts it back to TimelineBaseItem.ItemType.
		dest.writeSerializable((java.io.Serializable) target.itemType);
		dest.writeInt(target.position);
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
		dest.writeParcelable(target.log, flags);
		dest.writeString(target.emptyUserName);
		dest.writeSerializable(target.tagList);
	}

	public static void readFromParcel(EmptyItem target, Parcel in) {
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
		target.emptyUserName = in.readString();
		// The cast is unchecked, and a tagList that was null when written comes back as null.
		target.tagList = (ArrayList<String>) in.readSerializable();
	}
}
