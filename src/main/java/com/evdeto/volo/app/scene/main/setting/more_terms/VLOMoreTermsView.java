/*
 * View contract for the terms screen, adding nothing beyond BaseView.
 */
package com.evdeto.volo.app.scene.main.setting.more_terms;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOMoreTermsView extends BaseView{

}
