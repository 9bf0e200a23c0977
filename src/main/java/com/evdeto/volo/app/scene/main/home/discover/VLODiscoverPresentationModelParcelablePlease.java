/*
 * Writes the discover model's fields to an Android Parcel in one fixed order and reads them back.
 * readFromParcel must consume exactly the sequence that writeToParcel produces, so any added,
 * removed or reordered field has to change both methods together. Most lists go through Java
 * serialization, travelList uses a presence byte plus writeList, and travel is written as a
 * Parcelable.
 */
package com.evdeto.volo.app.scene.main.home.discover;

import android.os.Parcel;

import com.evdeto.volo.adapters.viewItems.DiscoverItem;
import com.evdeto.volo.repository.data.model.VLOBanner;
import com.evdeto.volo.repository.data.model.VLOInspiration;
import com.evdeto.volo.repository.data.model.VLORecommendTravel;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;

/**
 * The casts on readSerializable results are unchecked and hold only if the same fields were
 * written in the same order.
 */
@SuppressWarnings("unchecked")
public class VLODiscoverPresentationModelParcelablePlease {
	public static void writeToParcel(VLODiscoverPresentationModel source, Parcel parcel, int flags) {
		// writeSerializable records null itself, so a null list here comes back as null without a
		// separate flag.
		parcel.writeSerializable(source.bannerItemList);
		parcel.writeSerializable(source.inspirationItemList);
		parcel.writeSerializable(source.tagItem);
		parcel.writeSerializable(source.inspirationTravelItemList);
		parcel.writeSerializable(source.inspirationTravelItemListNextPage);
		parcel.writeSerializable(source.bannerList);
		parcel.writeSerializable(source.inspirationList);
		// A byte of 1 means a non-null list whose body follows, and 0 means null with nothing more
		// written for this field.
		parcel.writeByte((byte) (source.travelList != null ? 0x01 : 0x00));
		if (source.travelList != null) parcel.writeList(source.travelList);
		// travel may be null, and writeParcelable records that so readParcelable returns null.
		parcel.writeParcelable(source.travel, flags);
		parcel.writeInt(source.travelCount);
		parcel.writeInt(source.seed);
		parcel.writeInt(source.page);
		// The boolean is encoded as a byte of 1 or 0.
		parcel.writeByte((byte) (source.isLeftPage ? 0x01 : 0x00));
		parcel.writeSerializable(source.recommendedTravels);
		parcel.writeSerializable(source.recommendedTravelItemList);
	}

	public static void readFromParcel(VLODiscoverPresentationModel target, Parcel parcel) {
		target.bannerItemList = (ArrayList<DiscoverItem>) parcel.readSerializable();
		target.inspirationItemList = (ArrayList<DiscoverItem>) parcel.readSerializable();
		target.tagItem = (ArrayList<DiscoverItem>) parcel.readSerializable();
		target.inspirationTravelItemList = (ArrayList<DiscoverItem>) parcel.readSerializable();
		target.inspirationTravelItemListNextPage = (ArrayList<DiscoverItem>) parcel.readSerializable();
		target.bannerList = (ArrayList<VLOBanner>) parcel.readSerializable();
		target.inspirationList = (ArrayList<VLOInspiration>) parcel.readSerializable();
		// On 0, nothing more is read for this field, which keeps the following reads aligned with
		// what was written.
		boolean travelListNullHelper = parcel.readByte() == 1;
		if (travelListNullHelper) {
			ArrayList<VLOTravel> travelListListHelper = new ArrayList<>();
			// VLOTravel's class loader is used to unmarshal each element of the list.
			parcel.readList(travelListListHelper, VLOTravel.class.getClassLoader());
			target.travelList = travelListListHelper;
		} else {
			target.travelList = null;
		}

		target.travel = parcel.readParcelable(VLOTravel.class.getClassLoader());
		target.travelCount = parcel.readInt();
		target.seed = parcel.readInt();
		// Restored as written, with no check against the lower bound that downPageCount keeps.
		target.page = parcel.readInt();
		target.isLeftPage = parcel.readByte() == 1;
		// The last two reads mirror the last two writes, so any new field must go in the same
		// position on both sides.
		target.recommendedTravels = (ArrayList<VLORecommendTravel>) parcel.readSerializable();
		target.recommendedTravelItemList = (ArrayList<DiscoverItem>) parcel.readSerializable();
	}
}
