/*
 * View contract that the fragment implements, adding nothing to BaseView.
 */
package com.evdeto.volo.app.scene.common.extra.webview;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOWebViewView extends BaseView {

}
