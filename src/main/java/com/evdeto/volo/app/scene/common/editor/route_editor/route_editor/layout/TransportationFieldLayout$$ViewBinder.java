/*
 * Binds the three views TransportationFieldLayout needs from its inflated hierarchy into the
 * layout's package-private fields, and sends taps on the done button to the layout's own handler;
 * unbind clears the same three fields.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;
import com.evdeto.volo.component.layout.indicator.IndicatorLayout;

public class TransportationFieldLayout$$ViewBinder<T extends TransportationFieldLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception rather than returning null when the id is missing,
    // so a layout without this view breaks at bind time, not at first use.
    view = finder.findRequiredView(source, R.id.vpager_route_transportation_cell, "field 'routeTransportationCellVpager'");
    target.routeTransportationCellVpager = finder.castView(view, R.id.vpager_route_transportation_cell, "field 'routeTransportationCellVpager'");
    view = finder.findRequiredView(source, R.id.clayout_indicator, "field 'indicatorLayout'");
    target.indicatorLayout = finder.castView(view, R.id.clayout_indicator, "field 'indicatorLayout'");
    view = finder.findRequiredView(source, R.id.btn_transportation_done, "field 'transportationDoneBtn' and method 'onTransportationDoneBtnClicked'");
    target.transportationDoneBtn = finder.castView(view, R.id.btn_transportation_done, "field 'transportationDoneBtn'");
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a quick double tap calls onTransportationDoneBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransportationDoneBtnClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, the layout holds no view references until bind runs again.
    target.routeTransportationCellVpager = null;
    target.indicatorLayout = null;
    target.transportationDoneBtn = null;
  }
}
