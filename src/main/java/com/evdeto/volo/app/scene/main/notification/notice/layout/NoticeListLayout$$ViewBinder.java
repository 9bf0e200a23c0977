/*
 * Binds and unbinds the notice list layout's RecyclerView field: bind looks up the view with id
 * rv_notice_list, failing if it is absent, and casts it into noticeListPager, while unbind sets
 * that field back to null.
 */
package com.evdeto.volo.app.scene.main.notification.notice.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

@SuppressWarnings("unchecked")
public class NoticeListLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.main.notification.notice.layout.NoticeListLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_notice_list, "field 'noticeListPager'");
    target.noticeListPager = finder.castView(view, R.id.rv_notice_list, "field 'noticeListPager'");
  }

  @Override public void unbind(T target) {
    target.noticeListPager = null;
  }
}
