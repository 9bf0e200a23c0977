/*
 * Converts place search results into MapLocationItem rows, one item per place, each marked NORMAL
 * and unselected.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.mapper;

import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.repository.remote.entity.location_places.LocationPlacesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapLocationItemMapper {

  /**
   * The place's vicinity becomes the item's address, and its latitude and longitude come from
   * geometry.location. Position is left unset, since the list view holder fills it in when
   * binding.
   */
  public MapLocationItem transform(LocationPlacesEntity.PlaceEntity entity) {

    // A null entity throws IllegalArgumentException; inside the list overload this aborts the
    // whole conversion.
    if (entity == null) {
      throw new IllegalArgumentException("Cannot transform a null value");
    }

    MapLocationItem item = new MapLocationItem();

    item.setType(MapLocationItem.ItemType.NORMAL);
    item.setName(entity.getName());
    item.setAddress(entity.getVicinity());
    item.setLatitude(entity.getGeometry().getLocation().getLat());
    item.setLongitude(entity.getGeometry().getLocation().getLng());
    item.setSelected(false);

    return item;
  }

  public List<MapLocationItem> transform(List<LocationPlacesEntity.PlaceEntity> entityList) {
    List<MapLocationItem> itemList;
    // A null or empty input list returns Collections.emptyList(), which cannot be modified. Only a
    // non-empty input gets a new ArrayList.
    if (entityList != null && !entityList.isEmpty()) {
      itemList = new ArrayList<>();
      for (LocationPlacesEntity.PlaceEntity entity : entityList) {
        itemList.add(transform(entity));
      }
    } else {
      itemList = Collections.emptyList();
    }

    return itemList;
  }

}
