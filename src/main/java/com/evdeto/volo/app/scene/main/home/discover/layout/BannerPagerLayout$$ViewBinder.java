/*
 * Binds the bannerLayout and indicatorLayout fields of a BannerPagerLayout to their views by id
 * through ButterKnife's Finder, and sets both back to null on unbind.
 */
package com.evdeto.volo.app.scene.main.home.discover.layout;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.component.layout.indicator.IndicatorLayout;

public class BannerPagerLayout$$ViewBinder<T extends BannerPagerLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // inflated layout must contain both ids.
    view = finder.findRequiredView(source, R.id.flayout_banner, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.flayout_banner, "field 'bannerLayout'");
    view = finder.findRequiredView(source, R.id.clayout_indicator, "field 'indicatorLayout'");
    target.indicatorLayout = finder.castView(view, R.id.clayout_indicator, "field 'indicatorLayout'");
  }

  @Override public void unbind(T target) {
    target.bannerLayout = null;
    target.indicatorLayout = null;
  }
}
