/*
 * Binds the timeline RecyclerView from R.id.recycler_timeline_list into TimelineListLayout,
 * throwing an exception that names the field if the id is missing, and clears the field on unbind.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class TimelineListLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.common.timeline.timeline.layout.TimelineListLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_timeline_list, "field 'timelineListRecycler'");
    target.timelineListRecycler = finder.castView(view, R.id.recycler_timeline_list, "field 'timelineListRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.timelineListRecycler = null;
  }
}
