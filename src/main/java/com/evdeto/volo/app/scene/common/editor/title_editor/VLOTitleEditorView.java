/*
 * Callbacks the presenter uses to show the quote text, update the selected and display date-times,
 * and move to or refresh the timeline table, optionally with a travel and a title log.
 */
package com.evdeto.volo.app.scene.common.editor.title_editor;

import com.evdeto.volo.repository.data.model.VLOTitleLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

import org.joda.time.DateTime;

public interface VLOTitleEditorView extends BaseView {

    void showQuote(String quote, String hyphen);

    void changeSelectedDateTime(DateTime dateTime);

    void changeDisplayDateTime(DateTime dateTime);

    void moveTimelineTableFragment();

    void updateTimelineTableFragment(VLOTravel travel, VLOTitleLog tempLog, boolean hasTime);

    void moveTimelineTableFragment(VLOTravel travel, VLOTitleLog tempLog);
}
