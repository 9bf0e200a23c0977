/*
 * Holds the route node editor screen's state: the chosen and displayed date-times, the list of map
 * location results, the selected location, zoom, travel, route node and address. It is written to
 * and rebuilt from a Parcel through the ParcelablePlease helper. The selection helpers clear every
 * list item's selected flag before setting a new selection. The selected item is always a freshly
 * built MapLocationItem rather than a list element. addSelectedLocationItem moves that item to the
 * top of the list and removes any matching earlier entry.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor;

import android.content.Context;
import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLORouteNode;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.joda.time.DateTime;

@ParcelablePlease
@Getter
@ToString
@EqualsAndHashCode(callSuper = false)
public class VLONodeEditorPresentationModel extends BaseModel {

    /**
     * Creates an empty instance, so the field initializers run, then overwrites every field from
     * the parcel in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<VLONodeEditorPresentationModel> CREATOR = new Parcelable.Creator<VLONodeEditorPresentationModel>() {
        @Override
        public VLONodeEditorPresentationModel createFromParcel(Parcel source) {
            VLONodeEditorPresentationModel target = new VLONodeEditorPresentationModel();
            VLONodeEditorPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLONodeEditorPresentationModel[] newArray(int size) {
            return new VLONodeEditorPresentationModel[size];
        }
    };

    // Setter
    @Setter public DateTime selectedDateTime = VLODate.getDateTimeNow();
    /**
     * Midnight plus one second and one millisecond on the selected day. isHasDisplayDateTime reads
     * exactly that second and millisecond as meaning no time has been chosen. Because this
     * initializer reads selectedDateTime, it must stay declared after that field.
     */
    @Setter public DateTime displayDateTime = new DateTime(selectedDateTime).withTime(0, 0, 1, 1);
    @Setter public ArrayList<MapLocationItem> mapLocationItemList = new ArrayList<>();
    @Setter public MapLocationItem mapLocationSelectedItem;
    @Setter public float zoomLevel;
    @Setter public VLOTravel travel;
    @Setter public VLORouteNode routeNode;
    @Setter public Address address;

    // Default Constructor
    public VLONodeEditorPresentationModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLONodeEditorPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    // Helper - NodeListMapLocationItem
    public void clearMapLocationItemList() {
        mapLocationItemList.clear();
    }

    /**
     * Does nothing when no location is selected. Otherwise the first list entry that matches on
     * type, name, address and exact latitude and longitude is removed, and the selected item is
     * inserted at index 0. Repeated selections therefore leave one copy at the top instead of
     * duplicates. List items need a non-null name and address, or the equals calls throw.
     */
    public void addSelectedLocationItem() {
        if(mapLocationSelectedItem != null) {
            int findIndex = -1;
            for (MapLocationItem mapLocationItem : mapLocationItemList) {
                if(mapLocationItem.getType() == mapLocationSelectedItem.getType()
                        && mapLocationItem.getName().equals(mapLocationSelectedItem.getName())
                        && mapLocationItem.getAddress().equals(mapLocationSelectedItem.getAddress())
                        && mapLocationItem.getLatitude() == mapLocationSelectedItem.getLatitude()
                        && mapLocationItem.getLongitude() == mapLocationSelectedItem.getLongitude()) {
                    findIndex = mapLocationItemList.indexOf(mapLocationItem);
                    break;
                }
            }

            if(findIndex != -1) {
                mapLocationItemList.remove(findIndex);
            }

            mapLocationItemList.add(0, mapLocationSelectedItem);
        }
    }

    /**
     * Appends a CREATE_CUSTOM_LOCATION row whose name and address come from string resources. No
     * coordinates are set on it, and it starts unselected.
     */
    public void addCreateCustomLocationItem(Context context) {
        MapLocationItem mapLocationItem_create = new MapLocationItem();
        mapLocationItem_create.setType(MapLocationItem.ItemType.CREATE_CUSTOM_LOCATION);
        mapLocationItem_create.setName(context.getString(R.string.mapContainerView_customlocationalert_title));
        mapLocationItem_create.setAddress(context.getString(R.string.mapContainerView_titleLabel_create_subtitle));
        mapLocationItem_create.setSelected(false);

        mapLocationItemList.add(mapLocationItem_create);
    }

    /**
     * Deselects every list item and builds a new NORMAL selected item from the given name,
     * subtitle and coordinates. The item is not added to the list; addSelectedLocationItem can do
     * that afterwards.
     */
    public void addCustomItemMapLocationList(String customPlaceName, String customSubTitle, LatLng latLng) {
        // MapLocationItem init
        for (MapLocationItem item : mapLocationItemList) {
            item.setSelected(false);
        }

        // select item add
        mapLocationSelectedItem = new MapLocationItem();
        mapLocationSelectedItem.setType(MapLocationItem.ItemType.NORMAL);
        mapLocationSelectedItem.setName(customPlaceName);
        mapLocationSelectedItem.setAddress(customSubTitle);
        mapLocationSelectedItem.setLatitude(latLng.latitude);
        mapLocationSelectedItem.setLongitude(latLng.longitude);
        mapLocationSelectedItem.setSelected(true);
    }

    /**
     * selectedItem.getPosition() must be a valid index into mapLocationItemList, or get throws
     * IndexOutOfBoundsException. The list entry at that index is marked selected.
     * mapLocationSelectedItem becomes a field-by-field copy of selectedItem, without its position,
     * so later changes to the list entry do not reach it. The copy takes selectedItem's own
     * selected flag, which can differ from the list entry's flag.
     */
    public void updateMapLocationItemListSelected(MapLocationItem selectedItem) {
        // MapLocationItem init
        for (MapLocationItem item : mapLocationItemList) {
            item.setSelected(false);
        }


        // MapLocationItem list selected status update
        mapLocationItemList.get(selectedItem.getPosition()).setSelected(true);


        // mapLocationSelectedItem init
        mapLocationSelectedItem = new MapLocationItem();
        mapLocationSelectedItem.setType(selectedItem.getType());
        mapLocationSelectedItem.setName(selectedItem.getName());
        mapLocationSelectedItem.setAddress(selectedItem.getAddress());
        mapLocationSelectedItem.setLatitude(selectedItem.getLatitude());
        mapLocationSelectedItem.setLongitude(selectedItem.getLongitude());
        mapLocationSelectedItem.setSelected(selectedItem.getSelected());
    }

    /**
     * Rebuilds the selection from the place stored on routeNode. routeNode, routeNode.place and
     * its coordinates must be non-null here. The resulting item is not added to the list.
     */
    public void updateMapLocationItemSelectedForVLOData() {
        // MapLocationItem init
        for (MapLocationItem item : mapLocationItemList) {
            item.setSelected(false);
        }


        // mapLocationSelectedItem init
        mapLocationSelectedItem = new MapLocationItem();
        mapLocationSelectedItem.setType(MapLocationItem.ItemType.NORMAL);
        mapLocationSelectedItem.setName(routeNode.place.name);
        mapLocationSelectedItem.setAddress(getLocationAddress());
        mapLocationSelectedItem.setLatitude(routeNode.place.coordinates.latitude);
        mapLocationSelectedItem.setLongitude(routeNode.place.coordinates.longitude);
        mapLocationSelectedItem.setSelected(true);
    }

    /**
     * Returns false only when the second and the millisecond both equal 1, the marker set by the
     * field initializer. For example, 10:30:00.000 returns true and 00:00:01.001 returns false. A
     * real time ending in :01.001 also reads as unset.
     */
    public boolean isHasDisplayDateTime() {
        return displayDateTime.getSecondOfMinute() != 1 || displayDateTime.getMillisOfSecond() != 1;
    }

    /**
     * Joins the non-empty parts of routeNode.place, from street number up to country, with ", "
     * and skips null or empty parts. For example, thoroughfare "Main St", locality "Springfield"
     * and country "US", with the rest empty, give "Main St, Springfield, US". Returns an empty
     * string when place is null. place.country must be non-null, because its country field is read
     * directly.
     */
    private String getLocationAddress() {
        String address = "";
        if(routeNode.place != null) {
            // Address
            String[] adressItemList = {
                    routeNode.place.subThoroughfare,        // Street Number
                    routeNode.place.thoroughfare,           // Street Name
                    routeNode.place.subLocality,            // Neighborhood
                    routeNode.place.locality,               // Region | City
                    routeNode.place.subAdministrativeArea,  // Province | State
                    routeNode.place.administrativeArea,     // Administrative Area
                    routeNode.place.country.country         // Country
            };

            for(int i = 0 ; i < adressItemList.length; i++) {
                if(adressItemList[i] != null && !adressItemList[i].isEmpty()) {
                    // A separator is added only after some text has been written, so the result
                    // never starts with a comma.
                    if(!address.isEmpty()) {
                        address = address + ", ";
                    }
                    address = address + adressItemList[i];
                }
            }
        }

        return address;
    }
}
