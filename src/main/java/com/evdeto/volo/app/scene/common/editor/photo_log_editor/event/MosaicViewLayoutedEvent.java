/*
 * Payload-free event (Void); its nested enum supplies one type value, MOSAIC_VIEW_LAYOUTED, to
 * pass to the constructor.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class MosaicViewLayoutedEvent extends BaseEvent<Void> {
    public MosaicViewLayoutedEvent( Enum type) {
        super(type);
    }

    public enum Type {
        MOSAIC_VIEW_LAYOUTED,
    }
}
