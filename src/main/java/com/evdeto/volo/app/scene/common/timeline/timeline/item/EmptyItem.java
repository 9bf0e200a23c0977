/*
 * Timeline row tagged EMPTY_ITEM that adds a user name and a list of tag strings to the shared
 * timeline fields; it parcels itself through EmptyItemParcelablePlease and is rebuilt through
 * CREATOR.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ParcelablePlease
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper=false)
public class EmptyItem extends TimelineBaseItem {

	public String emptyUserName;
	/**
	 * tagList is written with writeSerializable, so the whole list goes through Java serialization
	 * as a single value rather than as separate Parcel string writes.
	 */
	public ArrayList<String> tagList;

	public EmptyItem() {
		super(ItemType.EMPTY_ITEM);
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		EmptyItemParcelablePlease.writeToParcel(this, dest, flags);
	}

	public static final Parcelable.Creator<EmptyItem> CREATOR = new Parcelable.Creator<EmptyItem>() {
		public EmptyItem createFromParcel(Parcel source) {
			EmptyItem target = new EmptyItem();
			EmptyItemParcelablePlease.readFromParcel(target, source);
			return target;
		}

		public EmptyItem[] newArray(int size) {
			return new EmptyItem[size];
		}
	};
}
