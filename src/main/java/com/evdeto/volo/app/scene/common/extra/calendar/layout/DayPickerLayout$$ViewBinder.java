/*
 * Connects a DayPickerLayout to its inflated views. It looks up the day picker view by id and
 * stores it in the target's field. It attaches click listeners that forward the today and
 * start-day buttons to the target's handlers. unbind clears only that field; the two button
 * listeners stay on their views.
 */
package com.evdeto.volo.app.scene.common.extra.calendar.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class DayPickerLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.common.extra.calendar.layout.DayPickerLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the inflated layout must contain all three
    // ids used here.
    view = finder.findRequiredView(source, R.id.day_picker_view, "field 'dayPickerView'");
    target.dayPickerView = finder.castView(view, R.id.day_picker_view, "field 'dayPickerView'");
    view = finder.findRequiredView(source, R.id.btn_today, "method 'onTodayBtnClicked'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onTodayBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_start_day, "method 'onStartDayBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onStartDayBtnClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dayPickerView = null;
  }
}
