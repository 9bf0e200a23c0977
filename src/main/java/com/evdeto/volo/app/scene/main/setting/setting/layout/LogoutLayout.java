/*
 * Renders the sign-out entry of the settings table from the shared table-menu row layout.
 * initLogoutLayout sets the sign-out label and hides the version text, the notice-count area and
 * the more button, which leaves only the label visible. A tap on the row is forwarded to the
 * listener set through setLogoutLayoutListener. That listener must be set before any click,
 * because the handler does not check it for null.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class LogoutLayout extends BaseRelativeLayout implements LogoutInterface {

  private LogoutLayoutListener listener;

  @Bind(R.id.text_table_menu_name) TextView tableMenuNameText;
  @Bind(R.id.text_table_menu_version) TextView tableMenuVersionText;
  @Bind(R.id.text_notice_count) TextView noticeCountText;
  @Bind(R.id.llayout_notice_count) LinearLayout noticeCountLayout;
  /**
   * Bound only in this row class, so setup can hide the button the shared layout contains.
   */
  @Bind(R.id.btn_table_menu_more) Button tableMenuMoreBtn;

  public LogoutLayout(Context context) {
    super(context);
  }

  public LogoutLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.layout_service_setting_table_menu;
  }

  @OnClick(R.id.llayout_service_setting_table_menu) public void onLogoutServiceSettingTableMenuLayoutClicked() {
    listener.onLogoutServiceSettingTableMenuLayoutClicked();
  }

  @Override
  public void initLogoutLayout() {
    tableMenuNameText.setText(getContext().getString(R.string.service_setting_tableItem_signOut));

    tableMenuVersionText.setVisibility(GONE);

    noticeCountLayout.setVisibility(GONE);

    // Unlike the alarm and license rows, this row also hides the more button.
    tableMenuMoreBtn.setVisibility(GONE);
  }

  public void setLogoutLayoutListener(LogoutLayoutListener listener) {
    this.listener = listener;
  }

  public interface LogoutLayoutListener {
    void onLogoutServiceSettingTableMenuLayoutClicked();
  }
}
