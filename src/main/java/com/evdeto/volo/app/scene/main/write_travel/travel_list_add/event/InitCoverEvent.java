/*
 * Event that carries a VLOPhoto in Data.initPhoto. CoverImageLayout posts it with Type.IMAGE_INIT
 * after the default cover bitmap has been saved into a new photo.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.event;

import com.evdeto.volo.repository.data.model.VLOPhoto;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class InitCoverEvent extends BaseEvent<InitCoverEvent.Data> {

    public enum Type {
        IMAGE_INIT,
    }

    public static class Data {

        public VLOPhoto initPhoto;

        public Data(VLOPhoto cropPhoto) {
            this.initPhoto = cropPhoto;
        }
    }

    public InitCoverEvent(Enum type, Data data) {
        super(type, data);
    }
}
