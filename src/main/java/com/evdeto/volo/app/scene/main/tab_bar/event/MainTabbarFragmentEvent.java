/*
 * Event carrying a Bundle of arguments, tagged with one of four launch types.
 */
package com.evdeto.volo.app.scene.main.tab_bar.event;

import android.os.Bundle;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class MainTabbarFragmentEvent extends BaseEvent<Bundle>{

    /**
     * Accepts any enum, so nothing here forces a Type value.
     */
    public MainTabbarFragmentEvent(Enum type, Bundle data) {
        super(type, data);
    }

    public enum Type {
        LAUNCH_WRITE,
        LAUNCH_SEARCH_TAG,
        LAUNCH_SEARCH,
        LAUNCH_VIEW_TRAVEL,
    }

}
