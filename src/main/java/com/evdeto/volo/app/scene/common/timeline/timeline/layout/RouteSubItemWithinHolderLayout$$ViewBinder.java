/*
 * Copies views from an inflated layout into the fields of a RouteSubItemWithinHolderLayout and
 * clears them again. bind looks up each view by its resource id with findRequiredView, which in
 * ButterKnife throws an exception naming the field when the id is missing. It then casts the view
 * to the field's type. unbind sets the same nine fields back to null. Any field added to the
 * layout class with @Bind needs a matching pair of lines in bind and a null assignment in unbind.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class RouteSubItemWithinHolderLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.common.timeline.timeline.layout.RouteSubItemWithinHolderLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llayout_transportation, "field 'transportationLayout'");
    target.transportationLayout = finder.castView(view, R.id.llayout_transportation, "field 'transportationLayout'");
    view = finder.findRequiredView(source, R.id.llayout_location, "field 'locationLayout'");
    target.locationLayout = finder.castView(view, R.id.llayout_location, "field 'locationLayout'");
    view = finder.findRequiredView(source, R.id.text_location, "field 'locationText'");
    target.locationText = finder.castView(view, R.id.text_location, "field 'locationText'");
    view = finder.findRequiredView(source, R.id.img_flag, "field 'flagImg'");
    target.flagImg = finder.castView(view, R.id.img_flag, "field 'flagImg'");
    view = finder.findRequiredView(source, R.id.text_nation, "field 'nationText'");
    target.nationText = finder.castView(view, R.id.text_nation, "field 'nationText'");
    view = finder.findRequiredView(source, R.id.text_time_delimiter, "field 'timeDelimiterText'");
    target.timeDelimiterText = finder.castView(view, R.id.text_time_delimiter, "field 'timeDelimiterText'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.text_time, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.img_transportation_icon, "field 'transportationIconImg'");
    target.transportationIconImg = finder.castView(view, R.id.img_transportation_icon, "field 'transportationIconImg'");
    // lineView is declared as a plain View, so the found view is stored without a castView check.
    view = finder.findRequiredView(source, R.id.view_line, "field 'lineView'");
    target.lineView = view;
  }

  @Override
  public void unbind(T target) {
    // After unbind, the layout's change methods would throw NullPointerException, so they must not
    // be called on that view until bind runs again.
    target.transportationLayout = null;
    target.locationLayout = null;
    target.locationText = null;
    target.flagImg = null;
    target.nationText = null;
    target.timeDelimiterText = null;
    target.timeText = null;
    target.transportationIconImg = null;
    target.lineView = null;
  }
}
