/*
 * View contract for the map detail screen, adding nothing beyond BaseView.
 */
package com.evdeto.volo.app.scene.common.timeline.map_detail;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOMapDetailView extends BaseView {
}
