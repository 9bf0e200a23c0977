/*
 * Declares the contract for a photo list grouped by PhotoDateItem and set up for a picker type.
 * Callers are expected to call initPhotoList before setting items or refreshing.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.layout;

import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragment;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDateItem;

import java.util.List;

public interface PhotoListInterface {

    void initPhotoList(VLOPHAssetsPickerFragment.Type pickerType);

    void setPhotoDateItemList(List<PhotoDateItem> photoDateItemList);

    void refreshPhotoList();
}
