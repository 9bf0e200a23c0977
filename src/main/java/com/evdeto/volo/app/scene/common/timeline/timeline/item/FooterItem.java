/*
 * Timeline row tagged FOOTER_ITEM with no fields of its own; all it parcels are the inherited
 * TimelineBaseItem fields, handled by FooterItemParcelablePlease.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * With callSuper=false and no fields of its own, the Lombok equals and hashCode treat any two
 * FooterItem instances as equal.
 */
@ParcelablePlease
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper=false)
public class FooterItem extends TimelineBaseItem {

	public FooterItem() {
		super(ItemType.FOOTER_ITEM);
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		FooterItemParcelablePlease.writeToParcel(this, dest, flags);
	}

	public static final Parcelable.Creator<FooterItem> CREATOR = new Parcelable.Creator<FooterItem>() {
		public FooterItem createFromParcel(Parcel source) {
			FooterItem target = new FooterItem();
			FooterItemParcelablePlease.readFromParcel(target, source);
			return target;
		}

		public FooterItem[] newArray(int size) {
			return new FooterItem[size];
		}
	};
}
