/*
 * View contract driven by the photo log editor presenter. It covers timeline fragment updates,
 * mosaic refresh, the title bar check button, the selected and display date pickers, photo list
 * rendering, the caption, the photo count subtitle and the loading bar.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor;

import com.evdeto.volo.app.scene.common.editor.photo_log_editor.item.PhotoInfoItem;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

import org.joda.time.DateTime;

public interface VLOPhotoLogEditorView extends BaseView {
    void updateTimelineTableFragment(VLOTravel travel, VLOPhotoLog photoLog, boolean needSelectedDate);
    void moveTimelineTableFragment(VLOTravel travel, VLOPhotoLog photoLog);
    void updateMosaicPhotoView();

    void enableTitleBarCheckBtn();
    void disableTitleBarCheckBtn();

    void changeSelectedDateTime(DateTime dateTime);
    void changeDisplayDateTime(DateTime dateTime);

    void renderPhotoInfoItemList(ArrayList<PhotoInfoItem> photoInfoItemList);
    void renderSelectedPhotoItemList(ArrayList<PhotoItem> photoItemList);

    void hideCaption();
    void showCaption();

    void setCaption(String caption);

    /**
     * Receives the total number of photos in the current list.
     */
    void changePhotoCountSubTitle(int size);

    void showLoadingBar();
    void hideLoadingBar();

    /**
     * Called together with hideLoadingBar once the mosaic view reports its load is complete.
     */
    void loadCompletePhoto();
}
