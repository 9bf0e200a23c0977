/*
 * Binding code for ActivityListLayout that looks up the RecyclerView and the progress bar by id in
 * the source and stores them in the layout's package-visible fields; unbind clears both
 * references.
 */
package com.evdeto.volo.app.scene.main.notification.activity.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

public class ActivityListLayout$$ViewBinder<T extends ActivityListLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // resource must contain both views.
    view = finder.findRequiredView(source, R.id.rv_activity_list, "field 'activityListPager'");
    target.activityListPager = (RecyclerView) finder.castView(view, R.id.rv_activity_list, "field 'activityListPager'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressIndicator'");
    target.progressIndicator = (ProgressBarLayout) finder.castView(view, R.id.clayout_progress_bar, "field 'progressIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.activityListPager = null;
    target.progressIndicator = null;
  }
}
