/*
 * Event carrying a Uri as its payload, tagged with GALLERY_SELECT; the constructor accepts any
 * enum as the tag.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.event;

import android.net.Uri;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class GallerySelectEvent extends BaseEvent<Uri> {

    public enum Type {
        GALLERY_SELECT
    }

    public GallerySelectEvent(Enum type, Uri url) {
        super(type, url);
    }
}
