/*
 * Lets callers enable or disable the add and subtraction buttons independently.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout;

public interface AddRemoveFieldInterface {
  void enableAddButton();

  void disableAddButton();

  void enableSubtractionButton();

  void disableSubtractionButton();
}
