/*
 * Screen operations the text editor presenter calls to show dates, the note and the chosen
 * sticker, and to leave for the timeline.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor;

import com.evdeto.volo.repository.data.model.VLOTextLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

import org.joda.time.DateTime;

public interface VLOTextEditorView extends BaseView{

  void changeSelectedDateTime(DateTime dateTime);
  void changeDisplayDateTime(DateTime dateTime);

  void showNote(String note);
  void showSticker(String stickerName);

  void selectedSticker(String stickerName);

  /**
   * Overloads for leaving to the timeline; the presenter here calls only the no-argument form.
   */
  void moveTimelineTableFragment(VLOTravel travel, VLOTextLog textLog);
  void updateTimelineTableFragment(VLOTravel travel, VLOTextLog textLog, boolean hasMultipleSave);

  void moveTimelineTableFragment();
}
