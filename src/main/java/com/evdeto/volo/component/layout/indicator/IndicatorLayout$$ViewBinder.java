/*
 * Binds the LinearLayout that holds the dots into the indicator's field and sets it to null on
 * unbind. The view is required, so a layout without this id fails when bound.
 */
package com.evdeto.volo.component.layout.indicator;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

// Generated code from Butter Knife. Do not modify!
public class IndicatorLayout$$ViewBinder<T extends IndicatorLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llayout_indicator, "field 'indicatorLayout'");
    target.indicatorLayout = (LinearLayout) finder.castView(view, R.id.llayout_indicator, "field 'indicatorLayout'");
  }

  @Override public void unbind(T target) {
    target.indicatorLayout = null;
  }
}
