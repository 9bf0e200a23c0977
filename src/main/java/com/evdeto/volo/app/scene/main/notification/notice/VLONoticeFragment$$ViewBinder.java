/*
 * Fills the fragment's four view fields from its inflated layout, and clears them again. bind must
 * run after the layout exists and before any field is used; after unbind every field is null.
 */
package com.evdeto.volo.app.scene.main.notification.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

/**
 * Binds the fragment's fields by view id. Every view is required, so a layout lacking one of these
 * ids fails when bind runs.
 */
public class VLONoticeFragment$$ViewBinder<T extends VLONoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for each lookup. castView turns it into the field's declared
    // type, so a view of another type under the same id fails here.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.llayout_list_empty, "field 'listEmptyLayout'");
    target.listEmptyLayout = finder.castView(view, R.id.llayout_list_empty, "field 'listEmptyLayout'");
    view = finder.findRequiredView(source, R.id.clayout_notice_list, "field 'noticeListLayout'");
    target.noticeListLayout = finder.castView(view, R.id.clayout_notice_list, "field 'noticeListLayout'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
  }

  @Override
  public void unbind(T target) {
    // Callbacks that touch these fields must only run between bind and unbind.
    target.toolbar = null;
    target.listEmptyLayout = null;
    target.noticeListLayout = null;
    target.progressBarLayout = null;
  }
}
