/*
 * Wires ReviewLayout to its inflated row. bind looks up the four shared row views by id, casts
 * them into the layout's fields and attaches a debouncing click listener on the row container that
 * calls the review click handler. unbind clears those fields. Each lookup is required, so a row
 * layout missing one of the ids fails at bind time.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class ReviewLayout$$ViewBinder<T extends ReviewLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only to name the field in the error raised when the id is
    // absent.
    view = finder.findRequiredView(source, R.id.text_table_menu_name, "field 'tableMenuNameText'");
    target.tableMenuNameText = finder.castView(view, R.id.text_table_menu_name, "field 'tableMenuNameText'");
    view = finder.findRequiredView(source, R.id.text_table_menu_version, "field 'tableMenuVersionText'");
    target.tableMenuVersionText = finder.castView(view, R.id.text_table_menu_version, "field 'tableMenuVersionText'");
    view = finder.findRequiredView(source, R.id.text_notice_count, "field 'noticeCountText'");
    target.noticeCountText = finder.castView(view, R.id.text_notice_count, "field 'noticeCountText'");
    view = finder.findRequiredView(source, R.id.llayout_notice_count, "field 'noticeCountLayout'");
    target.noticeCountLayout = finder.castView(view, R.id.llayout_notice_count, "field 'noticeCountLayout'");
    view = finder.findRequiredView(source, R.id.llayout_service_setting_table_menu, "method 'onReviewServiceSettingTableMenuLayoutClicked'");
    // Debouncing suppresses rapid repeat taps, so a quick double tap triggers the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onReviewServiceSettingTableMenuLayoutClicked();
        }
      });
  }

  /**
   * Releases the bound views; the row's click listener stays set on its view.
   */
  @Override public void unbind(T target) {
    target.tableMenuNameText = null;
    target.tableMenuVersionText = null;
    target.noticeCountText = null;
    target.noticeCountLayout = null;
  }
}
