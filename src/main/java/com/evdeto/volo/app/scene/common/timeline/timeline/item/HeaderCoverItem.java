/*
 * Holds the data for a timeline's cover header: a title, an image path and URL, a server id, start
 * and end dates, a list of users with their images, and several flags plus a privacy int. Unlike
 * the timeline items, it extends BaseModel and has no item type. It parcels itself through
 * HeaderCoverItemParcelablePlease, and CREATOR rebuilds it with the Lombok no-argument constructor
 * before filling in each field.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.io.Serializable;
import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.joda.time.DateTime;

@ParcelablePlease
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper=false)
@NoArgsConstructor
public class HeaderCoverItem extends BaseModel {

	// Serializable because userList is written to the parcel with writeSerializable
	@Getter
	@Setter
	@EqualsAndHashCode(callSuper=false)
	@ToString(of = {"imagePath", "imageUrl"})
	@NoArgsConstructor
	public static class User implements Serializable {
		// Both fields are package-private, so code outside this package reaches them only through
		// the Lombok getters and setters.
		String imagePath;
		String imageUrl;
	}

	public String coverTitle;
	public String imagePath;
	public String coverImgUrl;
	public String serverId;
	public DateTime startDate;
	public DateTime endDate;
	public ArrayList<User> userList;
	public boolean hasDate;
	public boolean isWalkthrough;
	public boolean isInvitaion;
	public int privacy;

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		HeaderCoverItemParcelablePlease.writeToParcel(this, dest, flags);
	}

	public static final Parcelable.Creator<HeaderCoverItem> CREATOR = new Parcelable.Creator<HeaderCoverItem>() {
		public HeaderCoverItem createFromParcel(Parcel source) {
			HeaderCoverItem target = new HeaderCoverItem();
			HeaderCoverItemParcelablePlease.readFromParcel(target, source);
			return target;
		}

		public HeaderCoverItem[] newArray(int size) {
			return new HeaderCoverItem[size];
		}
	};
}
