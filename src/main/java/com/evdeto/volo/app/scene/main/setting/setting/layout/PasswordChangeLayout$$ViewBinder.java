/*
 * Wires PasswordChangeLayout to its inflated row. bind looks up and casts five views, the four
 * shared row views plus the more button, into the layout's fields. It then attaches a debouncing
 * click listener on the row container that calls the layout's handler, and unbind nulls all five
 * fields. Each lookup is required, so the row layout must contain every id, btn_table_menu_more
 * included, or binding fails.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class PasswordChangeLayout$$ViewBinder<T extends PasswordChangeLayout> implements ButterKnife.ViewBinder<T> {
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
    // Only this row binds the more button; the other rows that share the layout leave it out.
    view = finder.findRequiredView(source, R.id.btn_table_menu_more, "field 'tableMenuMoreBtn'");
    target.tableMenuMoreBtn = finder.castView(view, R.id.btn_table_menu_more, "field 'tableMenuMoreBtn'");
    view = finder.findRequiredView(source, R.id.llayout_service_setting_table_menu, "method 'onPasswordChangeServiceSettingTableMenuLayoutClicked'");
    // Debouncing suppresses rapid repeat taps, so the handler runs once for a quick double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPasswordChangeServiceSettingTableMenuLayoutClicked();
        }
      });
  }

  /**
   * Clears only the view fields; the row's click listener remains attached.
   */
  @Override public void unbind(T target) {
    target.tableMenuNameText = null;
    target.tableMenuVersionText = null;
    target.noticeCountText = null;
    target.noticeCountLayout = null;
    target.tableMenuMoreBtn = null;
  }
}
