/*
 * View contract for the editor menu, adding nothing to BaseView.
 */
package com.evdeto.volo.app.scene.common.editor.editor_menu;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOEditorMenuView extends BaseView {
}
