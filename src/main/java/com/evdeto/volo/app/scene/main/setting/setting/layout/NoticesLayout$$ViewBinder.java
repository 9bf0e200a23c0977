/*
 * Wires NoticesLayout to its inflated row. bind looks up four views by resource id, casts each to
 * the type of its field and stores it, then attaches a click listener on the row container that
 * calls the layout's click handler. unbind clears the four fields again. Each lookup is required,
 * so a row layout missing any of these ids fails at bind time instead of leaving a null field.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class NoticesLayout$$ViewBinder<T extends NoticesLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels this lookup in the error raised when the id is absent
    // from the inflated row.
    view = finder.findRequiredView(source, R.id.text_table_menu_name, "field 'tableMenuNameText'");
    target.tableMenuNameText = finder.castView(view, R.id.text_table_menu_name, "field 'tableMenuNameText'");
    view = finder.findRequiredView(source, R.id.text_table_menu_version, "field 'tableMenuVersionText'");
    target.tableMenuVersionText = finder.castView(view, R.id.text_table_menu_version, "field 'tableMenuVersionText'");
    view = finder.findRequiredView(source, R.id.text_notice_count, "field 'noticeCountText'");
    target.noticeCountText = finder.castView(view, R.id.text_notice_count, "field 'noticeCountText'");
    view = finder.findRequiredView(source, R.id.llayout_notice_count, "field 'noticeCountLayout'");
    target.noticeCountLayout = finder.castView(view, R.id.llayout_notice_count, "field 'noticeCountLayout'");
    view = finder.findRequiredView(source, R.id.llayout_service_setting_table_menu, "method 'onServiceSettingTableMenuLayoutClicked'");
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches the
    // layout's handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onServiceSettingTableMenuLayoutClicked();
        }
      });
  }

  /**
   * Drops the references to the bound views; the click listener set in bind stays attached to its
   * view.
   */
  @Override public void unbind(T target) {
    target.tableMenuNameText = null;
    target.tableMenuVersionText = null;
    target.noticeCountText = null;
    target.noticeCountLayout = null;
  }
}
