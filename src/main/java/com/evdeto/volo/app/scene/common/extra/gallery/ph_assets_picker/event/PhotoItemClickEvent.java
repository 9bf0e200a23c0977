/*
 * Event that PhotoItemViewHolder posts on the application event bus when a cell is tapped,
 * carrying that cell's PhotoItem under the PHOTO_ITEM_CLICK tag.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.event;

import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class PhotoItemClickEvent extends BaseEvent<PhotoItem> {

    public enum Type {
        PHOTO_ITEM_CLICK
    }

    public PhotoItemClickEvent(Enum type, PhotoItem photoItem) {
        super(type, photoItem);
    }
}
