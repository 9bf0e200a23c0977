/*
 * Flattens the presentation model into a Parcel and restores it. Reads must follow the exact write
 * order: chosen tags, a presence byte, the recommended list, the travel, then the menu flag.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit;

import android.os.Parcel;

import com.evdeto.volo.app.scene.main.write_travel.tag_edit.item.TagItem;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;

@SuppressWarnings("all")
public class VLOTagEditPresentationModelParcelablePlease {

	public static void writeToParcel(VLOTagEditPresentationModel object, Parcel dest, int flags) {
		dest.writeSerializable(object.addTagList);
		// The byte records whether the list was null, so the reader can restore null instead of an
		// empty list.
		dest.writeByte((byte) (object.recommendTagList == null ? 0 : 1));

		if (object.recommendTagList != null) {
			dest.writeList(object.recommendTagList);
		}

		dest.writeParcelable(object.travel, flags);
		dest.writeByte((byte) (object.isFromMenu ? 1 : 0));
	}

	@SuppressWarnings("unchecked")
	public static void readFromParcel(VLOTagEditPresentationModel object, Parcel in) {
		object.addTagList = (ArrayList<String>) in.readSerializable();
		if (in.readByte() == 1) {
			object.recommendTagList = new ArrayList();
			// The TagItem class loader lets the Parcel recreate the TagItem entries.
			in.readList(object.recommendTagList, TagItem.class.getClassLoader());
		} else {
			object.recommendTagList = null;
		}
		object.travel = in.readParcelable(VLOTravel.class.getClassLoader());
		object.isFromMenu = in.readByte() == 1;
	}

}
