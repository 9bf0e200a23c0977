/*
 * View contract for the license screen, adding nothing beyond BaseView.
 */
package com.evdeto.volo.app.scene.main.setting.license;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOLicenseView extends BaseView {

}
