/*
 * Sets out the operations offered by the place list: filling it with items, toggling its empty
 * message, and tracking selection and unsaved modification.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout;

import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;

import java.util.List;

public interface PlacesListInterface {
  void initPlacesListLayout();
  void setLocationItemList(List<MapLocationItem> locationList);
  void showMapLocationListEmptyMessageLayout();
  void hideMapLocationListEmptyMessageLayout();

  boolean isHasSelectedItem();
  boolean isModified();
  void setModified(boolean modified);
}
