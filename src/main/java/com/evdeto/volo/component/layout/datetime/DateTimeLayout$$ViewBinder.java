/*
 * Binds DateTimeLayout's time, date and day text views by id and wires their handlers. Date and
 * day both route to the same calendar handler, and the time text also gets a long-click handler.
 * unbind clears only the three view fields; the listeners stay attached to the views.
 */
package com.evdeto.volo.component.layout.datetime;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class DateTimeLayout$$ViewBinder<T extends DateTimeLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and methods in that error.
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime', method 'onTimeLayoutClicked', and method 'onTimeLongClicked'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    // A click that arrives before the previous debounced click's reset is dropped, so a quick
    // double tap gives one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeLayoutClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        // The handler's result is returned to Android; true consumes the long press so the
        // ordinary click does not fire as well.
        return target.onTimeLongClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate' and method 'onCalendarLayoutClicked'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCalendarLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_day, "field 'txtDay' and method 'onCalendarLayoutClicked'");
    target.txtDay = finder.castView(view, R.id.txt_day, "field 'txtDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCalendarLayoutClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtTime = null;
    target.txtDate = null;
    target.txtDay = null;
  }
}
