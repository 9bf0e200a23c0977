/*
 * Binds the five views a DayItemViewHolder needs by looking each one up by resource id in the
 * source, casting it to its field's widget type and storing it on the target. unbind sets those
 * same five fields back to null, so the holder stops holding the views.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class DayItemViewHolder$$ViewBinder<T extends DayItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so an id missing from the source is an error. The description string
   * names the field being filled, so that error points to it.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_division_line, "field 'divisionLineImg'");
    target.divisionLineImg = (ImageView) finder.castView(view, R.id.img_division_line, "field 'divisionLineImg'");

    view = finder.findRequiredView(source, R.id.llayout_day, "field 'dayLayout'");
    target.dayLayout = (LinearLayout) finder.castView(view, R.id.llayout_day, "field 'dayLayout'");

    view = finder.findRequiredView(source, R.id.text_title_day, "field 'tilteDayText'");
    target.tilteDayText = (TextView) finder.castView(view, R.id.text_title_day, "field 'tilteDayText'");

    view = finder.findRequiredView(source, R.id.text_day, "field 'dayText'");
    target.dayText = (TextView) finder.castView(view, R.id.text_day, "field 'dayText'");

    view = finder.findRequiredView(source, R.id.text_selected_calendar, "field 'dateText'");
    target.dateText = (TextView) finder.castView(view, R.id.text_selected_calendar, "field 'dateText'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.divisionLineImg = null;

    target.dayLayout = null;

    target.tilteDayText = null;

    target.dayText = null;

    target.dateText = null;
  }
}
