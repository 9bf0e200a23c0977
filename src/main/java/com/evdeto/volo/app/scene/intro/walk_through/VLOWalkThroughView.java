/*
 * View contract for the walk-through screen, adding nothing to BaseView.
 */
package com.evdeto.volo.app.scene.intro.walk_through;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOWalkThroughView
        extends BaseView {
}
