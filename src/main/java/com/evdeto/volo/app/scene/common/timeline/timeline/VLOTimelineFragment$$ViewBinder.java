/*
 * Binds the timeline fragment's view fields to views found in its layout and clears them again.
 * bind looks up each id through the Finder as a required view, then casts the view to the field's
 * type. unbind nulls the same eleven fields, so the fragment no longer holds those views. bind
 * must run on a source that contains every listed id before the fragment uses these fields.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.timeline.timeline.layout.FloatingBtnLayout;
import com.evdeto.volo.app.scene.common.timeline.timeline.layout.OrderTitleBarLayout;
import com.evdeto.volo.app.scene.common.timeline.timeline.layout.TimelineListLayout;
import com.evdeto.volo.component.layout.indicator.IndicatorLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.component.layout.titlebar.TitleBarLayout;

// ButterKnife looks this binder up by its generated class name
public class VLOTimelineFragment$$ViewBinder<T extends VLOTimelineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each value is held only until its field
    // is assigned.
    View view;
    // A missing id makes findRequiredView throw instead of returning null, and the quoted field
    // description goes into that error message.
    view = finder.findRequiredView(source, R.id.clayout_title_bar, "field 'titleBarLayout'");
    // castView converts the view to the field's declared type, which is inferred from the
    // assignment, and reports the same id and field text if the view is of another type.
    target.titleBarLayout = finder.castView(view, R.id.clayout_title_bar, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.clayout_order_title_bar, "field 'orderTitleBarLayout'");
    target.orderTitleBarLayout = finder.castView(view, R.id.clayout_order_title_bar, "field 'orderTitleBarLayout'");
    view = finder.findRequiredView(source, R.id.clayout_floating_menu_btn, "field 'floatingMenuBtnLayout'");
    target.floatingMenuBtnLayout = finder.castView(view, R.id.clayout_floating_menu_btn, "field 'floatingMenuBtnLayout'");
    view = finder.findRequiredView(source, R.id.clayout_timeline_list, "field 'timelineListLayout'");
    target.timelineListLayout = finder.castView(view, R.id.clayout_timeline_list, "field 'timelineListLayout'");
    view = finder.findRequiredView(source, R.id.timeline_layout, "field 'timelineLayout'");
    target.timelineLayout = finder.castView(view, R.id.timeline_layout, "field 'timelineLayout'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressIndicatorLayout'");
    target.progressIndicatorLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressIndicatorLayout'");
    view = finder.findRequiredView(source, R.id.rlayout_photo_detail, "field 'rlayout_photo_detail'");
    target.rlayout_photo_detail = finder.castView(view, R.id.rlayout_photo_detail, "field 'rlayout_photo_detail'");
    view = finder.findRequiredView(source, R.id.clayout_photo_detail_title_bar, "field 'photoDetailTitleBarLayout'");
    target.photoDetailTitleBarLayout = finder.castView(view, R.id.clayout_photo_detail_title_bar, "field 'photoDetailTitleBarLayout'");
    view = finder.findRequiredView(source, R.id.clayout_photo_detail_bg, "field 'photoDetailBackground'");
    // photoDetailBackground is a plain View field, so no cast is needed.
    target.photoDetailBackground = view;
    view = finder.findRequiredView(source, R.id.clayout_indicator, "field 'indicatorLayout'");
    target.indicatorLayout = finder.castView(view, R.id.clayout_indicator, "field 'indicatorLayout'");
    view = finder.findRequiredView(source, R.id.vpager_photo_detail, "field 'photoDetailPager'");
    target.photoDetailPager = finder.castView(view, R.id.vpager_photo_detail, "field 'photoDetailPager'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound, and any use of them after unbind and
    // before the next bind hits null.
    target.titleBarLayout = null;
    target.orderTitleBarLayout = null;
    target.floatingMenuBtnLayout = null;
    target.timelineListLayout = null;
    target.timelineLayout = null;
    target.progressIndicatorLayout = null;
    target.rlayout_photo_detail = null;
    target.photoDetailTitleBarLayout = null;
    target.photoDetailBackground = null;
    target.indicatorLayout = null;
    target.photoDetailPager = null;
  }
}
