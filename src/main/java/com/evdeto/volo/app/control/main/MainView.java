/*
 * View contract for the main screen, adding nothing to BaseView.
 */
package com.evdeto.volo.app.control.main;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface MainView extends BaseView {
}
