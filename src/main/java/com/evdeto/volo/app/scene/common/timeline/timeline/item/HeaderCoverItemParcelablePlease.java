/*
 * Writes a HeaderCoverItem's eleven fields to a Parcel and reads them back in the same order; a
 * Parcel carries no field names, so the two method bodies must stay in step.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class HeaderCoverItemParcelablePlease {

	public static void writeToParcel(HeaderCoverItem target, Parcel dest, int flags) {
		dest.writeString(target.coverTitle);
		dest.writeString(target.imagePath);
		dest.writeString(target.coverImgUrl);
		dest.writeString(target.serverId);
		dest.writeSerializable(target.startDate);
		dest.writeSerializable(target.endDate);
		// The whole ArrayList is serialized as one value; on reading, the cast is unchecked, so
		// the element type is not verified until a User is used.
		dest.writeSerializable(target.userList);
		dest.writeByte((byte) (target.hasDate ? 1 : 0));
		dest.writeByte((byte) (target.isWalkthrough ? 1 : 0));
		dest.writeByte((byte) (target.isInvitaion ? 1 : 0));
		// privacy is copied as a plain int, and neither side checks its range.
		dest.writeInt(target.privacy);
	}

	public static void readFromParcel(HeaderCoverItem target, Parcel in) {
		target.coverTitle = in.readString();
		target.imagePath = in.readString();
		target.coverImgUrl = in.readString();
		target.serverId = in.readString();
		target.startDate = (DateTime) in.readSerializable();
		target.endDate = (DateTime) in.readSerializable();
		target.userList = (ArrayList<HeaderCoverItem.User>) in.readSerializable();
		target.hasDate = in.readByte() == 1;
		target.isWalkthrough = in.readByte() == 1;
		target.isInvitaion = in.readByte() == 1;
		target.privacy = in.readInt();
	}
}
