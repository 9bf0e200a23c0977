/*
 * Renders the license entry of the settings table using the shared table-menu row layout.
 * initLicenseInfoLayout sets the license title and hides the version text and the notice-count
 * area. A tap on the row is passed to the listener stored by setLicenseInfoLayoutistener. That
 * listener must be set before the first click, because the click handler calls it directly.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class LicenseInfoLayout extends BaseRelativeLayout implements LicenseInfoInterface {

  private LicenseInfoLayoutistener listener;

  @Bind(R.id.text_table_menu_name) TextView tableMenuNameText;
  @Bind(R.id.text_table_menu_version) TextView tableMenuVersionText;
  @Bind(R.id.text_notice_count) TextView noticeCountText;
  @Bind(R.id.llayout_notice_count) LinearLayout noticeCountLayout;

  public LicenseInfoLayout(Context context) {
    super(context);
  }

  public LicenseInfoLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.layout_service_setting_table_menu;
  }

  @OnClick(R.id.llayout_service_setting_table_menu) public void onLicenseServiceSettingTableMenuLayoutClicked() {
    // Calls the listener with no null check, so it must already be registered.
    listener.onLicenseServiceSettingTableMenuLayoutClicked();
  }

  @Override
  public void initLicenseInfoLayout() {
    // Only the label text differs from the alarm row's setup; the same two parts are hidden.
    tableMenuNameText.setText(getContext().getString(R.string.service_setting_tableItem_License));

    tableMenuVersionText.setVisibility(GONE);

    noticeCountLayout.setVisibility(GONE);
  }

  public void setLicenseInfoLayoutistener(LicenseInfoLayoutistener listener) {
    this.listener = listener;
  }

  public interface LicenseInfoLayoutistener {
    void onLicenseServiceSettingTableMenuLayoutClicked();
  }
}
