/*
 * Converts saved VLOMapLog entries into MapLocationItem rows, mapping the log's text to the name
 * and the place's fetched address and coordinates to the location fields. Every item starts as
 * NORMAL and unselected.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.mapper;

import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.repository.data.model.VLOMapLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapLocationSelectedItemMapper {

  public MapLocationItem transform(VLOMapLog mapLog) {

    // A null log throws IllegalArgumentException. In the list overload a single null entry aborts
    // the whole list.
    if (mapLog == null) {
      throw new IllegalArgumentException("Cannot transform a null value");
    }

    MapLocationItem item = new MapLocationItem();

    item.setType(MapLocationItem.ItemType.NORMAL);
    item.setName(mapLog.text);
    item.setAddress(mapLog.place.fetchedAddress);
    item.setLatitude(mapLog.place.coordinates.latitude);
    item.setLongitude(mapLog.place.coordinates.longitude);
    item.setSelected(false);

    return item;
  }

  public List<MapLocationItem> transform(List<VLOMapLog> mapLogList) {
    List<MapLocationItem> itemList;
    // Null or empty input gives the unmodifiable Collections.emptyList(); callers must not add to
    // the result in that case.
    if (mapLogList != null && !mapLogList.isEmpty()) {
      itemList = new ArrayList<>();
      for (VLOMapLog mapLog : mapLogList) {
        itemList.add(transform(mapLog));
      }
    } else {
      itemList = Collections.emptyList();
    }

    return itemList;
  }

}
