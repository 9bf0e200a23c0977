package com.evdeto.volo.eventbus;

import android.os.Bundle;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

/**
 * EventBus Post를 위한 Discover Fragment Event 처리 Class
 */

public class DiscoverFragmentEvent extends BaseEvent<Bundle> {

    public enum Type {

        SCROLL_TO_TOP
    }

    /**
     * Takes any Enum, not just Type, and passes the Bundle to BaseEvent as the payload.
     */
    public DiscoverFragmentEvent(Enum eventType, Bundle extra) {
        super(eventType, extra);
    }
}
