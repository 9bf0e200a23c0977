/*
 * Declares the contract for a view that displays a list of photo directory items handed to it.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.layout;

import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDirItem;

import java.util.List;

public interface PhotoDirListInterface {

    void setPhotoDirItemList(List<PhotoDirItem> photoDirItemList);
}
