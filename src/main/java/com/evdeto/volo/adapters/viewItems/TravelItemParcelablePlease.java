/*
 * Writes every field declared in TravelItem to a Parcel and reads it back, one value at a time, in
 * a fixed order that readFromParcel must match slot for slot.
 */
package com.evdeto.volo.adapters.viewItems;

import android.os.Parcel;

public class TravelItemParcelablePlease {

	/**
	 * position is written twice, in the first and twelfth slots, and read twice at the same slots.
	 * Changing any write without the matching read shifts every later field.
	 */
	public static void writeToParcel(TravelItem object, Parcel dest, int flags) {
		dest.writeInt(object.position);
		dest.writeString(object.serverId);
		dest.writeInt(object.likeCount);
		dest.writeInt(object.usersCount);
		dest.writeString(object.title);
		// Joda DateTime values and the ArrayList fields go through Java serialization, and the
		// reader casts them back.
		dest.writeSerializable(object.startDate);
		dest.writeSerializable(object.endDate);
		dest.writeInt(object.travelerCount);
		dest.writeString(object.coverImgUrl);
		// Booleans are stored as one byte, 1 for true and 0 for false, and the reader treats only
		// 1 as true.
		dest.writeByte((byte) (object.isWalkThrough ? 0x01 : 0x00));
		dest.writeByte((byte) (object.isHasDate ? 0x01 : 0x00));
		dest.writeInt(object.position);
		dest.writeInt(object.privacy);
		dest.writeByte((byte) (object.isPrivacyVisible ? 0x01 : 0x00));
		dest.writeByte((byte) (object.isPrivacyAnim ? 0x01 : 0x00));
		dest.writeInt(object.viewType);
		dest.writeSerializable(object.countries);
		// user is written as a Parcelable, so the reader needs VLOUser's class loader to rebuild
		// it.
		dest.writeParcelable(object.user, flags);
		dest.writeInt(object.sectionPosition);
		dest.writeString(object.firstText);
		dest.writeSerializable(object.tags);
	}

	public static void readFromParcel(TravelItem object, Parcel in) {
		object.position = in.readInt();
		object.serverId = in.readString();
		object.likeCount = in.readInt();
		object.usersCount = in.readInt();
		object.title = in.readString();
		object.startDate = (org.joda.time.DateTime) in.readSerializable();
		object.endDate = (org.joda.time.DateTime) in.readSerializable();
		object.travelerCount = in.readInt();
		object.coverImgUrl = in.readString();
		object.isWalkThrough = in.readByte() == 0x01;
		object.isHasDate = in.readByte() == 0x01;
		object.position = in.readInt();
		object.privacy = in.readInt();
		object.isPrivacyVisible = in.readByte() == 0x01;
		object.isPrivacyAnim = in.readByte() == 0x01;
		object.viewType = in.readInt();
		object.countries = (java.util.ArrayList<java.lang.String>) in.readSerializable();
		object.user = in.readParcelable(com.evdeto.volo.repository.data.model.VLOUser.class.getClassLoader());
		object.sectionPosition = in.readInt();
		object.firstText = in.readString();
		object.tags = (java.util.ArrayList<java.lang.String>) in.readSerializable();
	}
}
