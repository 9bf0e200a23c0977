/*
 * Timeline entry for a map location, holding a caption, a place name, latitude and longitude, an
 * int position and a float zoom level. The constructor tags it MAP_ITEM. Parceling goes through
 * MapItemParcelablePlease, whose CREATOR fills a fresh instance from the parcel.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lombok.Data;

@Data
@ParcelablePlease
public class MapItem extends TimelineBaseItem {

    public String caption;

    public String placeName;

    /**
     * Coordinates are doubles and are parceled with writeDouble and readDouble, so they cross the
     * parcel without losing precision.
     */
    public double latitude;

    public double longitude;

    public int position;

    public float zoomLevel;

    public MapItem() {
        super(ItemType.MAP_ITEM);
    }

    /**
     * Parcelable Region
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MapItem> CREATOR = new Parcelable.Creator<MapItem>() {
        @Override
        public MapItem createFromParcel(Parcel source) {
            MapItem target = new MapItem();
            MapItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public MapItem[] newArray(int size) {
            return new MapItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MapItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
