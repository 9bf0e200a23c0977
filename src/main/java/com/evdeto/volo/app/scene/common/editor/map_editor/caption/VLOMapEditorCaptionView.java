/*
 * Lists what the presenter may ask of the caption screen: show a caption, and move to the timeline
 * with a map log.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption;

import com.evdeto.volo.repository.data.model.VLOMapLog;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOMapEditorCaptionView extends BaseView {

    public void showCaption(String caption);
    public void moveVLOTimelineFragment(VLOMapLog mapLog);

}
