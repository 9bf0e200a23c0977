/*
 * Copies a VLODiscoverTravelListPresentationModel into an Android Parcel and back, so the list
 * screen's state can be parcelled and restored. writeToParcel and readFromParcel walk the same
 * fields in the same order. A Parcel carries no field names, so each read takes whatever the
 * matching write put at that position. Each of the three lists is preceded by a one-byte presence
 * flag; booleans travel as single bytes and the counters as ints.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list;

import android.os.Parcel;

public class VLODiscoverTravelListPresentationModelParcelablePlease {
    public static void writeToParcel(VLODiscoverTravelListPresentationModel source, Parcel dest, int flags) {
        dest.writeString(source.tag);
        dest.writeString(source.title);
        // Booleans are written as one byte, 1 for true and 0 for false, and the reader treats only
        // 1 as true.
        dest.writeByte((byte) (source.isHidden ? 1 : 0));
        // The flag byte goes first so a null list can be told apart from an empty one: a null
        // travelList writes 0 and no list data, while an empty list writes 1 followed by an empty
        // list.
        dest.writeByte((byte) (source.discoverTravelItemList != null ? 1 : 0));
        if (source.discoverTravelItemList != null) dest.writeList(source.discoverTravelItemList);
        dest.writeByte((byte) (source.discoverTravelItemListNextPage != null ? 1 : 0));
        if (source.discoverTravelItemListNextPage != null) dest.writeList(source.discoverTravelItemListNextPage);
        dest.writeByte((byte) (source.travelList != null ? 1 : 0));
        if (source.travelList != null) dest.writeList(source.travelList);
        dest.writeInt(source.travelCount);
        dest.writeInt(source.page);
        dest.writeByte((byte) (source.isLeftPage ? 1 : 0));
        dest.writeByte((byte) (source.isSearchMode ? 1 : 0));
    }

    /**
     * Must read in exactly the write order above; adding or moving a field on one side only shifts
     * every later value.
     */
    public static void readFromParcel(VLODiscoverTravelListPresentationModel target, Parcel in) {
        target.tag = in.readString();
        target.title = in.readString();
        target.isHidden = in.readByte() == 1;
        boolean discoverTravelItemListNullHelper = in.readByte() == 1;
        if (discoverTravelItemListNullHelper) {
            java.util.ArrayList<com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem> discoverTravelItemListListHelper = new java.util.ArrayList<com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem>();
            // The DiscoverTravelItem class loader is passed so the list's elements can be rebuilt
            // into this fresh ArrayList.
            in.readList(discoverTravelItemListListHelper, com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem.class.getClassLoader());
            target.discoverTravelItemList = discoverTravelItemListListHelper;
        } else {
            // A 0 flag means no list data was written for this field, so nothing more is read for
            // it.
            target.discoverTravelItemList = null;
        }
        boolean discoverTravelItemListNextPageNullHelper = in.readByte() == 1;
        if (discoverTravelItemListNextPageNullHelper) {
            java.util.ArrayList<com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem> discoverTravelItemListNextPageListHelper = new java.util.ArrayList<com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem>();
            in.readList(discoverTravelItemListNextPageListHelper, com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem.class.getClassLoader());
            target.discoverTravelItemListNextPage = discoverTravelItemListNextPageListHelper;
        } else {
            target.discoverTravelItemListNextPage = null;
        }
        boolean travelListNullHelper = in.readByte() == 1;
        if (travelListNullHelper) {
            java.util.ArrayList<com.evdeto.volo.repository.data.model.VLOTravel> travelListListHelper = new java.util.ArrayList<com.evdeto.volo.repository.data.model.VLOTravel>();
            in.readList(travelListListHelper, com.evdeto.volo.repository.data.model.VLOTravel.class.getClassLoader());
            target.travelList = travelListListHelper;
        } else {
            target.travelList = null;
        }
        target.travelCount = in.readInt();
        target.page = in.readInt();
        target.isLeftPage = in.readByte() == 1;
        target.isSearchMode = in.readByte() == 1;
    }
}
