/*
 * Connects a LicenseInfoLayout to the views of its inflated row. bind fetches four required views
 * by id into the layout's fields and sends row-container clicks to
 * onLicenseServiceSettingTableMenuLayoutClicked; unbind sets the four fields back to null. The
 * inflated layout must contain every listed id, or bind fails at the first missing one.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class LicenseInfoLayout$$ViewBinder<T extends LicenseInfoLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message when the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.text_table_menu_name, "field 'tableMenuNameText'");
    target.tableMenuNameText = finder.castView(view, R.id.text_table_menu_name, "field 'tableMenuNameText'");
    view = finder.findRequiredView(source, R.id.text_table_menu_version, "field 'tableMenuVersionText'");
    target.tableMenuVersionText = finder.castView(view, R.id.text_table_menu_version, "field 'tableMenuVersionText'");
    view = finder.findRequiredView(source, R.id.text_notice_count, "field 'noticeCountText'");
    target.noticeCountText = finder.castView(view, R.id.text_notice_count, "field 'noticeCountText'");
    view = finder.findRequiredView(source, R.id.llayout_notice_count, "field 'noticeCountLayout'");
    target.noticeCountLayout = finder.castView(view, R.id.llayout_notice_count, "field 'noticeCountLayout'");
    view = finder.findRequiredView(source, R.id.llayout_service_setting_table_menu, "method 'onLicenseServiceSettingTableMenuLayoutClicked'");
    // Repeated taps in quick succession reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLicenseServiceSettingTableMenuLayoutClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tableMenuNameText = null;
    target.tableMenuVersionText = null;
    target.noticeCountText = null;
    target.noticeCountLayout = null;
  }
}
