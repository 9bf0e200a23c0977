/*
 * Writes a DiscoverTravelItem's twelve fields to a Parcel and restores them. Both methods walk the
 * fields in the same sequence because a Parcel stores no field names, so each read must match its
 * write one for one.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class DiscoverTravelItemParcelablePlease {

	public static void writeToParcel(DiscoverTravelItem target, Parcel dest, int flags) {
		dest.writeString(target.coverImageURL);
		dest.writeInt(target.likeCount);
		dest.writeString(target.title);
		// DateTime values go through Java serialization, so a null date comes back as null.
		dest.writeSerializable(target.startDate);
		dest.writeSerializable(target.endDate);
		dest.writeString(target.userImageURL);
		dest.writeString(target.userName);
		dest.writeSerializable(target.tagList);
		dest.writeInt(target.position);
		// Each boolean is stored as one byte, 1 for true and 0 for false. On reading, only 1
		// counts as true.
		dest.writeByte((byte) (target.isWalkthrough ? 0x01 : 0x00));
		dest.writeByte((byte) (target.hasDate ? 0x01 : 0x00));
		dest.writeParcelable(target.user, flags);
	}

	public static void readFromParcel(DiscoverTravelItem target, Parcel in) {
		target.coverImageURL = in.readString();
		target.likeCount = in.readInt();
		target.title = in.readString();
		target.startDate = (DateTime) in.readSerializable();
		target.endDate = (DateTime) in.readSerializable();
		target.userImageURL = in.readString();
		target.userName = in.readString();
		target.tagList = (ArrayList<String>) in.readSerializable();
		target.position = in.readInt();
		target.isWalkthrough = in.readByte() == 0x01;
		target.hasDate = in.readByte() == 0x01;
		// VLOUser's class loader is passed so the nested Parcelable can be instantiated.
		target.user = in.readParcelable(VLOUser.class.getClassLoader());
	}
}
