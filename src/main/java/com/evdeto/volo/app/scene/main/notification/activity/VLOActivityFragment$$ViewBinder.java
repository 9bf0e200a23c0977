/*
 * Binds the activity fragment's views and the empty-home click handler by resource id, and clears
 * the view fields on unbind. Each lookup uses the required-view variant, which fails with the
 * quoted field or method name in its message when the layout has no view with that id.
 */
package com.evdeto.volo.app.scene.main.notification.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class VLOActivityFragment$$ViewBinder<T extends VLOActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast to the field's declared type in a separate step, so a wrong
    // view type fails at bind time.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.llayout_list_empty, "field 'listEmptyLayout'");
    target.listEmptyLayout = finder.castView(view, R.id.llayout_list_empty, "field 'listEmptyLayout'");
    view = finder.findRequiredView(source, R.id.clayout_activity_list, "field 'activityListLayout'");
    target.activityListLayout = finder.castView(view, R.id.clayout_activity_list, "field 'activityListLayout'");
    view = finder.findRequiredView(source, R.id.clayout_network_off_line, "field 'networkOffLineLayout'");
    target.networkOffLineLayout = finder.castView(view, R.id.clayout_network_off_line, "field 'networkOffLineLayout'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    view = finder.findRequiredView(source, R.id.llayout_empty_home, "method 'emptyHomeLayoutClicked'");
    // The debouncing listener ignores rapid repeat clicks, so the handler runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.emptyHomeLayoutClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.listEmptyLayout = null;
    target.activityListLayout = null;
    target.networkOffLineLayout = null;
    target.progressBarLayout = null;
  }
}
