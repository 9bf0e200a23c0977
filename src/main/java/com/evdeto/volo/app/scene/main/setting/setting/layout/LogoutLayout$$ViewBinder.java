/*
 * Connects a LogoutLayout to the views of its inflated row. bind fetches five required views by
 * id, one more than the alarm and license rows need because of the more button, and sends
 * row-container clicks to onLogoutServiceSettingTableMenuLayoutClicked. unbind sets all five
 * fields back to null. Any id missing from the inflated layout makes bind fail at that lookup.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class LogoutLayout$$ViewBinder<T extends LogoutLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_table_menu_name, "field 'tableMenuNameText'");
    target.tableMenuNameText = finder.castView(view, R.id.text_table_menu_name, "field 'tableMenuNameText'");
    view = finder.findRequiredView(source, R.id.text_table_menu_version, "field 'tableMenuVersionText'");
    target.tableMenuVersionText = finder.castView(view, R.id.text_table_menu_version, "field 'tableMenuVersionText'");
    view = finder.findRequiredView(source, R.id.text_notice_count, "field 'noticeCountText'");
    target.noticeCountText = finder.castView(view, R.id.text_notice_count, "field 'noticeCountText'");
    view = finder.findRequiredView(source, R.id.llayout_notice_count, "field 'noticeCountLayout'");
    target.noticeCountLayout = finder.castView(view, R.id.llayout_notice_count, "field 'noticeCountLayout'");
    // This extra lookup is the one the alarm and license rows do not perform, so the shared row
    // layout must contain this button too.
    view = finder.findRequiredView(source, R.id.btn_table_menu_more, "field 'tableMenuMoreBtn'");
    target.tableMenuMoreBtn = finder.castView(view, R.id.btn_table_menu_more, "field 'tableMenuMoreBtn'");
    view = finder.findRequiredView(source, R.id.llayout_service_setting_table_menu, "method 'onLogoutServiceSettingTableMenuLayoutClicked'");
    // The debouncing listener lets only one of several rapid taps through to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLogoutServiceSettingTableMenuLayoutClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tableMenuNameText = null;
    target.tableMenuVersionText = null;
    target.noticeCountText = null;
    target.noticeCountLayout = null;
    target.tableMenuMoreBtn = null;
  }
}
