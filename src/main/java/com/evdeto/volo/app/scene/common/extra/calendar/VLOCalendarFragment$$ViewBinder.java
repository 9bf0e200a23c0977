/*
 * Connects a VLOCalendarFragment to its layout. bind looks up the toolbar, both toolbar text views
 * and the day picker by resource id, and stores each one in the fragment's matching field. unbind
 * clears those same four fields. bind must run after the layout exists, because every lookup is
 * required and ButterKnife raises an error when a view is missing.
 */
package com.evdeto.volo.app.scene.common.extra.calendar;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.extra.calendar.layout.DayPickerLayout;

public class VLOCalendarFragment$$ViewBinder<T extends VLOCalendarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.toolbar_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_subtitle, "field 'txtSubtitle'");
    target.txtSubtitle = finder.castView(view, R.id.toolbar_subtitle, "field 'txtSubtitle'");
    view = finder.findRequiredView(source, R.id.clayout_day_picker, "field 'dayPickerLayout'");
    target.dayPickerLayout = finder.castView(view, R.id.clayout_day_picker, "field 'dayPickerLayout'");
  }

  /**
   * Nulling the fields drops the fragment's references to the old view tree.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.txtTitle = null;
    target.txtSubtitle = null;
    target.dayPickerLayout = null;
  }
}
