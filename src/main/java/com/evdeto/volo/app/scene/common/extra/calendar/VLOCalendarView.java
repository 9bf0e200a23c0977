/*
 * View contract for the calendar screen, adding nothing beyond BaseView.
 */
package com.evdeto.volo.app.scene.common.extra.calendar;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOCalendarView extends BaseView {

}
