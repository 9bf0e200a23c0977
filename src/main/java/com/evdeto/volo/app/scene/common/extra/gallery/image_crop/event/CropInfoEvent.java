/*
 * Event that carries one VLOPhoto in a Data holder, together with a type constant, to BaseEvent.
 * The constructor takes any Enum, and the nested Type enum here offers only IMAGE_CROP.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.image_crop.event;

import com.evdeto.volo.repository.data.model.VLOPhoto;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class CropInfoEvent extends BaseEvent<CropInfoEvent.Data> {

    public CropInfoEvent(Enum type, Data data) {
        super(type, data);
    }

    public enum Type {
        IMAGE_CROP,
    }

    public static class Data {

        public VLOPhoto cropPhoto;

        public Data(VLOPhoto cropPhoto) {
            this.cropPhoto = cropPhoto;
        }
    }
}
