package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;

/**
 * One row of the place list in the map and node editors: a searched place (NORMAL) or the
 * "create a custom location here" row (CREATE_CUSTOM_LOCATION). position is the row's index in
 * the list, set when the row is bound. Parcel layout is kept in MapLocationItemParcelablePlease.
 */
@ParcelablePlease
@Data
public class MapLocationItem extends BaseModel {

    public enum ItemType {
        NORMAL,
        CREATE_CUSTOM_LOCATION
    }

    public ItemType type;
    public String name;
    public String address;
    public double latitude;
    public double longitude;
    /**
     * Boxed, so the parcel keeps a null; Lombok names the getter getSelected().
     */
    public Boolean selected;
    public int position;

    public MapLocationItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MapLocationItemParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<MapLocationItem> CREATOR = new Parcelable.Creator<MapLocationItem>() {
        @Override
        public MapLocationItem createFromParcel(Parcel source) {
            MapLocationItem target = new MapLocationItem();
            MapLocationItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public MapLocationItem[] newArray(int size) {
            return new MapLocationItem[size];
        }
    };
}
