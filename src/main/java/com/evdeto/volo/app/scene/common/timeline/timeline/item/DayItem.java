/*
 * Timeline row for a single day, tagged DAY_ITEM when constructed, that carries a dDay string and
 * a selected DateTime; parceling goes through DayItemParcelablePlease, whose write and read orders
 * must match.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import org.joda.time.DateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * With callSuper=false, the Lombok equals and hashCode compare only dDay and selectedDate and
 * ignore the inherited timeline fields.
 */
@ParcelablePlease
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper=false)
public class DayItem extends TimelineBaseItem {

	public String dDay;
	public DateTime selectedDate;

	public DayItem() {
		super(ItemType.DAY_ITEM);
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		DayItemParcelablePlease.writeToParcel(this, dest, flags);
	}

	public static final Parcelable.Creator<DayItem> CREATOR = new Parcelable.Creator<DayItem>() {
		public DayItem createFromParcel(Parcel source) {
			// The constructor sets DAY_ITEM, but readFromParcel then overwrites itemType with the
			// value stored in the parcel.
			DayItem target = new DayItem();
			DayItemParcelablePlease.readFromParcel(target, source);
			return target;
		}

		public DayItem[] newArray(int size) {
			return new DayItem[size];
		}
	};
}
