/*
 * Writes the tag name, then the selected flag as one byte, and reads them back in that order; both
 * sides must keep the same sequence.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit.item;

import android.os.Parcel;

@SuppressWarnings("all")
public class TagItemParcelablePlease {

	public static void writeToParcel(TagItem object, Parcel dest, int flags) {
		dest.writeString(object.tagName);
		dest.writeByte((byte) (object.isSelected ? 1 : 0));
	}

	public static void readFromParcel(TagItem object, Parcel in) {
		object.tagName = in.readString();
		object.isSelected = in.readByte() == 1;
	}

}
