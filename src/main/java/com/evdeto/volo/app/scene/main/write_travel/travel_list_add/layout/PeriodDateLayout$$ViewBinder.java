/*
 * Connects a PeriodDateLayout to its inflated views. Each id is looked up in the source and cast
 * into the matching target field, and the two buttons get click listeners that forward to the
 * layout's handlers. unbind clears the same three fields.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class PeriodDateLayout$$ViewBinder<T extends PeriodDateLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field and
    // method in the error message.
    view = finder.findRequiredView(source, R.id.btn_start_date, "field 'startDateBtn' and method 'onStartDateBtnClicked'");
    target.startDateBtn = finder.castView(view, R.id.btn_start_date, "field 'startDateBtn'");
    // Debouncing drops a second click that arrives right after the first, so a quick double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDateBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_end_date, "field 'endDateBtn' and method 'onStartEndBtnClicked'");
    target.endDateBtn = finder.castView(view, R.id.btn_end_date, "field 'endDateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartEndBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_date_cursor, "field 'dateCursorText'");
    target.dateCursorText = finder.castView(view, R.id.text_date_cursor, "field 'dateCursorText'");
  }

  @Override
  public void unbind(T target) {
    target.startDateBtn = null;
    target.endDateBtn = null;
    target.dateCursorText = null;
  }
}
