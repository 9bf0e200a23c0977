/*
 * Connects a SettingPrivateShareLayout to its inflated views: bind finds each view by id in
 * source, stores it in the matching target field and wires the two share rows to the target's
 * click handlers, and unbind clears the fields again.
 */
package com.evdeto.volo.app.scene.common.timeline.private_setting.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class SettingPrivateShareLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.common.timeline.private_setting.layout.SettingPrivateShareLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong class fails with an error naming the quoted field, so
    // every listed id must be present in source.
    view = finder.findRequiredView(source, R.id.llayout_facebook_share, "field 'facebookShareLayout' and method 'onFacebookShareLayoutClicked'");
    target.facebookShareLayout = finder.castView(view, R.id.llayout_facebook_share, "field 'facebookShareLayout'");
    // The debouncing listener drops repeated clicks until its posted re-enable runs, so one fast
    // double tap triggers one share action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookShareLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_url_copy, "field 'urlCopyLayout' and method 'onUrlCopyLayoutClicked'");
    target.urlCopyLayout = finder.castView(view, R.id.llayout_url_copy, "field 'urlCopyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUrlCopyLayoutClicked();
      }
    });
    // These three labels are stored without listeners.
    view = finder.findRequiredView(source, R.id.text_setting_share, "field 'settingShareText'");
    target.settingShareText = finder.castView(view, R.id.text_setting_share, "field 'settingShareText'");
    view = finder.findRequiredView(source, R.id.text_facebook_share, "field 'facebookShareText'");
    target.facebookShareText = finder.castView(view, R.id.text_facebook_share, "field 'facebookShareText'");
    view = finder.findRequiredView(source, R.id.text_url_copy, "field 'turlCopyText'");
    target.turlCopyText = finder.castView(view, R.id.text_url_copy, "field 'turlCopyText'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the two rows.
   */
  @Override
  public void unbind(T target) {
    target.facebookShareLayout = null;
    target.urlCopyLayout = null;
    target.settingShareText = null;
    target.facebookShareText = null;
    target.turlCopyText = null;
  }
}
