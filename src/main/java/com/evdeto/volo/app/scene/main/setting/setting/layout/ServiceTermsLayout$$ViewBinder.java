/*
 * Wires ServiceTermsLayout to its inflated row. bind looks up the four shared row views by id,
 * casts each into the matching field and attaches a debouncing click listener on the row container
 * that calls the terms click handler. unbind nulls the four fields. Each lookup is required, so
 * the row layout must provide all four ids or binding fails.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class ServiceTermsLayout$$ViewBinder<T extends ServiceTermsLayout> implements ButterKnife.ViewBinder<T> {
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
    // The description names the target handler for the error raised if the row container id is
    // missing.
    view = finder.findRequiredView(source, R.id.llayout_service_setting_table_menu, "method 'onServiceTermsServiceSettingTableMenuLayoutClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onServiceTermsServiceSettingTableMenuLayoutClicked();
        }
      });
  }

  /**
   * Clears only the view fields; the click listener set in bind remains on the view.
   */
  @Override public void unbind(T target) {
    target.tableMenuNameText = null;
    target.tableMenuVersionText = null;
    target.noticeCountText = null;
    target.noticeCountLayout = null;
  }
}
