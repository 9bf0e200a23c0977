/*
 * Looks up the footer's LinearLayout by its required resource id, casts it and stores it in
 * timelineFooterItemLayout. unbind clears that one field.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class FooterViewHolder$$ViewBinder<T extends FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llayout_timeline_footer_item, "field 'timelineFooterItemLayout'");
    target.timelineFooterItemLayout = (LinearLayout) finder.castView(view, R.id.llayout_timeline_footer_item, "field 'timelineFooterItemLayout'");
  }

  @Override public void unbind(T target) {
    target.timelineFooterItemLayout = null;
  }
}
