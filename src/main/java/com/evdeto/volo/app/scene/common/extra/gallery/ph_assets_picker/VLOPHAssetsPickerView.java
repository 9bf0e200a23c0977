/*
 * Contract the picker presenter calls to drive its screen: rendering the folder list and one
 * folder's date groups, showing empty and loading states, moving to the editor, crop or camera,
 * refreshing cells, and switching the done action on or off.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker;

import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDirItem;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

/**
 * VOLO
 */
public interface VLOPHAssetsPickerView extends BaseView {

	void renderPhotoDirItemList(List<PhotoDirItem> photoDirItemList);

	void renderPhotoDateItemList(PhotoDirItem photoDirItem);

	void showPhotoEmpty();

	void movePhotoLogEditorFragment(List<PhotoItem> selectedPhotoItemList);

	void moveImageCropFragment(String path);

	void runCamera();

	void showLoadingBar();
	void hideLoadingBar();

	void refreshPhotoDateItemList();

	void enableActionDone();
	void disableActionDone();
}
