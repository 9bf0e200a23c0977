/*
 * Binds the main tab bar fragment's layout views to its fields by resource id, wires the floating
 * button's click, and later clears those fields. bind looks up each required view in source and
 * casts it to the field's type; if a view is missing, the quoted field name identifies it in the
 * failure. The fab view also gets a click listener that calls the fragment's
 * onWriteTravelMenuBtnClicked. unbind nulls every field that bind set, so the target stops holding
 * the views.
 */
package com.evdeto.volo.app.scene.main.tab_bar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class VLOMainTabBarFragment$$ViewBinder<T extends com.evdeto.volo.app.scene.main.tab_bar.VLOMainTabBarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clayout_tab_bar, "field 'tabBarLayout'");
    target.tabBarLayout = finder.castView(view, R.id.clayout_tab_bar, "field 'tabBarLayout'");
    view = finder.findRequiredView(source, R.id.clayout_main_content_pager, "field 'mainContentPagerLayout'");
    target.mainContentPagerLayout = finder.castView(view, R.id.clayout_main_content_pager, "field 'mainContentPagerLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    // viewDivider and viewDimmed are declared as plain View, so the found view is assigned without
    // a cast.
    view = finder.findRequiredView(source, R.id.img_underline, "field 'viewDivider'");
    target.viewDivider = view;
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onWriteTravelMenuBtnClicked'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so one tap
    // opens the write screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onWriteTravelMenuBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.view_dim_mask, "field 'viewDimmed'");
    target.viewDimmed = view;
    view = finder.findRequiredView(source, R.id.toolbar_searchview, "field 'toolbarSearchView'");
    target.toolbarSearchView = finder.castView(view, R.id.toolbar_searchview, "field 'toolbarSearchView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the fab keeps the click listener that bind attached.
    target.tabBarLayout = null;
    target.mainContentPagerLayout = null;
    target.toolbar = null;
    target.progressBarLayout = null;
    target.viewDivider = null;
    target.fab = null;
    target.viewDimmed = null;
    target.toolbarSearchView = null;
  }
}
