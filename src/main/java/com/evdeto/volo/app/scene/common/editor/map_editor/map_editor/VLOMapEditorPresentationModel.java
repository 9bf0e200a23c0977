/*
 * Holds the map editor's screen state (editor type, chosen and display date-times, suggested
 * location items, current selection, zoom, travel, map log and address) and lets it survive as a
 * Parcelable. Selection methods keep the selected item as a separate copy and clear the selected
 * flag on every list entry. addSelectedLocationItem then moves that selection to the head of the
 * list. Parceling is delegated to the helper class, and Lombok's @Data generates the remaining
 * accessors.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor;

import android.content.Context;
import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import lombok.Data;

import org.joda.time.DateTime;

@Data @ParcelablePlease
public class VLOMapEditorPresentationModel extends BaseModel {

  /**
   * Rebuilds a model from a parcel: it starts from a default instance and lets the helper
   * overwrite every parceled field.
   */
  public static final Parcelable.Creator<VLOMapEditorPresentationModel> CREATOR = new Parcelable.Creator<VLOMapEditorPresentationModel>() {
    @Override public VLOMapEditorPresentationModel createFromParcel(Parcel source) {
      VLOMapEditorPresentationModel target = new VLOMapEditorPresentationModel();
      VLOMapEditorPresentationModelParcelablePlease.readFromParcel(target, source);
      return target;
    }

    @Override public VLOMapEditorPresentationModel[] newArray(int size) {
      return new VLOMapEditorPresentationModel[size];
    }
  };

  public VLOMapEditorFragment.Type type;
  public DateTime selectedDateTime = VLODate.getDateTimeNow();
  /**
   * Defaults to the selected day at 00:00:01.001. isHasDisplayDateTime treats second 1 with
   * millisecond 1 as meaning no explicit display time.
   */
  public DateTime displayDateTime = new DateTime(selectedDateTime).withTime(0, 0, 1, 1);
  public ArrayList<MapLocationItem> mapLocationItemList = new ArrayList<>();
  public MapLocationItem mapLocationSelectedItem;
  public float zoomLevel;

  public VLOTravel travel;
  public VLOMapLog mapLog;

  public Address address;

  public void setAddress(Address address) {
    this.address = address;
  }

  public void setDisplayDateTime(DateTime displayDateTime) {
    this.displayDateTime = displayDateTime;
  }

  public void setMapLocationItemList(ArrayList<MapLocationItem> mapLocationItemList) {
    this.mapLocationItemList = mapLocationItemList;
  }

  public void setMapLocationSelectedItem(MapLocationItem mapLocationSelectedItem) {
    this.mapLocationSelectedItem = mapLocationSelectedItem;
  }

  public void setMapLog(VLOMapLog mapLog) {
    this.mapLog = mapLog;
  }

  public void setSelectedDateTime(DateTime selectedDateTime) {
    this.selectedDateTime = selectedDateTime;
  }

  public void setTravel(VLOTravel travel) {
    this.travel = travel;
  }

  public void setType(VLOMapEditorFragment.Type type) {
    this.type = type;
  }

  public void setZoomLevel(float zoomLevel) {
    this.zoomLevel = zoomLevel;
  }

  public void clearMapLocationItemList() {
    mapLocationItemList.clear();
  }

  /**
   * Moves the current selection to index 0 without duplicating it: any entry matching on type,
   * name, address and exact latitude and longitude is removed first. For example, [A, B, C] with a
   * selection matching B becomes [B', A, C] at the same size; with no match the list grows by one.
   * Does nothing when no item is selected. List entries of the same type must have a non-null name
   * and address.
   */
  public void addSelectedLocationItem() {
    if (mapLocationSelectedItem != null) {

      int findIndex = -1;

      for (MapLocationItem item : mapLocationItemList) {
        if (item.getType() == mapLocationSelectedItem.getType() &&
            item.getName().equals(mapLocationSelectedItem.getName()) &&
            item.getAddress().equals(mapLocationSelectedItem.getAddress()) &&
            item.getLatitude() == mapLocationSelectedItem.getLatitude() &&
            item.getLongitude() == mapLocationSelectedItem.getLongitude()) {

          findIndex = mapLocationItemList.indexOf(item);

          break;
        }
      }

      //이미 추천 장소에 존재 한다면 삭제처리
      if (findIndex != -1) {
        mapLocationItemList.remove(findIndex);
      }

      mapLocationItemList.add(0, mapLocationSelectedItem);

    }
  }

  /**
   * Appends an unselected create-custom-location entry at the end, with title and subtitle taken
   * from string resources.
   */
  public void addCreateCustomLocationItem(Context context) {
    MapLocationItem createCustomLocationItem = new MapLocationItem();
    createCustomLocationItem.setType(MapLocationItem.ItemType.CREATE_CUSTOM_LOCATION);
    createCustomLocationItem.setName(context.getString(R.string.mapContainerView_customlocationalert_title));
    createCustomLocationItem.setAddress(context.getString(R.string.mapContainerView_titleLabel_create_subtitle));
    createCustomLocationItem.setSelected(false);

    mapLocationItemList.add(createCustomLocationItem);
  }

  /**
   * Deselects every list entry and replaces the selection with a new, selected NORMAL item at
   * latLng. It does not insert the item into the list; addSelectedLocationItem does that.
   */
  public void addCustomItemMapLocationList(String customPlaceName, String customAddress, LatLng latLng) {

    for(MapLocationItem mapLocationItem : mapLocationItemList) {
      mapLocationItem.setSelected(false);
    }

    mapLocationSelectedItem = new MapLocationItem();

    mapLocationSelectedItem.setType(MapLocationItem.ItemType.NORMAL);
    mapLocationSelectedItem.setName(customPlaceName);
    mapLocationSelectedItem.setAddress(customAddress);
    mapLocationSelectedItem.setLatitude(latLng.latitude);
    mapLocationSelectedItem.setLongitude(latLng.longitude);
    mapLocationSelectedItem.setSelected(true);
  }

  /**
   * selectedItem.getPosition() must be a valid list index. The entry at that index is marked
   * selected. The stored selection is a new copy of selectedItem's fields without its position,
   * and its flag comes from selectedItem.
   */
  public void updateMapLocationItemListSelected(MapLocationItem selectedItem) {
    for(MapLocationItem mapLocationItem : mapLocationItemList) {
      mapLocationItem.setSelected(false);
    }

    mapLocationItemList.get(selectedItem.getPosition()).setSelected(true);

    mapLocationSelectedItem = new MapLocationItem();
    mapLocationSelectedItem.setType(selectedItem.getType());
    mapLocationSelectedItem.setName(selectedItem.getName());
    mapLocationSelectedItem.setAddress(selectedItem.getAddress());
    mapLocationSelectedItem.setLatitude(selectedItem.getLatitude());
    mapLocationSelectedItem.setLongitude(selectedItem.getLongitude());
    mapLocationSelectedItem.setSelected(selectedItem.getSelected());
  }

  /**
   * Rebuilds the selection from the saved map log's place and clears all list flags. mapLog and
   * mapLog.place must be non-null, because the place name is read before getLocationAddress checks
   * for null.
   */
  public void updateMapLocationItemSelectedForVLOData() {
    for(MapLocationItem mapLocationItem : mapLocationItemList) {
      mapLocationItem.setSelected(false);
    }

    mapLocationSelectedItem = new MapLocationItem();
    mapLocationSelectedItem.setType(MapLocationItem.ItemType.NORMAL);
    mapLocationSelectedItem.setName(mapLog.place.name);
    mapLocationSelectedItem.setAddress(getLocationAddress());
    mapLocationSelectedItem.setLatitude(mapLog.place.coordinates.latitude);
    mapLocationSelectedItem.setLongitude(mapLog.place.coordinates.longitude);
    mapLocationSelectedItem.setSelected(true);
  }

  /**
   * True when a real display time was set. For example, 14:30:00.000 gives true, while the default
   * 00:00:01.001 gives false, as does any time at second 1 and millisecond 1.
   */
  public boolean isHasDisplayDateTime() {
    return displayDateTime.getSecondOfMinute() != 1 || displayDateTime.getMillisOfSecond() != 1;
  }

  /**
   * Joins the place's non-null, non-empty parts, from street number up to country, with ", ". For
   * example, with only thoroughfare "Main St", locality "Springfield" and country "US" set, the
   * result is "Main St, Springfield, US". Returns "" when there is no place; otherwise
   * place.country must be non-null.
   */
  private String getLocationAddress() {
    String address = "";

    if(mapLog.place == null) {
      return address;
    }

    String[] addressParts = {
        mapLog.place.subThoroughfare,
        mapLog.place.thoroughfare, //도로 이름
        mapLog.place.subLocality, //서브 지역
        mapLog.place.locality, //지역
        mapLog.place.subAdministrativeArea, //서브행정
        mapLog.place.administrativeArea, //행정
        mapLog.place.country.country //국가
    };

    for (int i = 0; i < addressParts.length; i++) {
      if (addressParts[i] != null && !addressParts[i].isEmpty()) {
        if (!address.isEmpty()) {
          address += ", ";
        }

        address += addressParts[i];
      }
    }

    return address;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    VLOMapEditorPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }
}
