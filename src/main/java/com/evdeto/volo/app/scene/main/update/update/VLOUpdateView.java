/*
 * Contract for the update screen's view, which adds nothing to BaseView.
 */
package com.evdeto.volo.app.scene.main.update.update;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOUpdateView extends BaseView {


}
