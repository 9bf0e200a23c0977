/*
 * Renders the alarm row of the settings table from the shared table-menu row layout.
 * initAlarmEnableLayout sets the title and hides the version text and the notice-count area. A tap
 * anywhere on the row goes to the listener registered through setAlarmEnableLayoutListener. That
 * listener must be set before the first click, because the handler calls it with no null check.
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

public class AlarmEnableLayout extends BaseRelativeLayout implements AlarmEnableInterface {

  private AlarmEnableLayoutListener listener;

  @Bind(R.id.text_table_menu_name) TextView tableMenuNameText;
  @Bind(R.id.text_table_menu_version) TextView tableMenuVersionText;
  @Bind(R.id.text_notice_count) TextView noticeCountText;
  @Bind(R.id.llayout_notice_count) LinearLayout noticeCountLayout;

  public AlarmEnableLayout(Context context) {
    super(context);
  }

  public AlarmEnableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
  }

  @Override
  protected int getLayoutRes() {
    // The license and logout rows use this same row resource; each class differs only in what it
    // fills in and hides.
    return R.layout.layout_service_setting_table_menu;
  }

  @OnClick(R.id.llayout_service_setting_table_menu) public void onServiceSettingTableMenuLayoutClicked() {
    listener.onAlarmServiceSettingTableMenuLayoutClicked();
  }

  @Override
  public void initAlarmEnableLayout() {
    tableMenuNameText.setText(getContext().getString(R.string.title_alarm));

    tableMenuVersionText.setVisibility(GONE);

    noticeCountLayout.setVisibility(GONE);
  }

  public void setAlarmEnableLayoutListener(AlarmEnableLayoutListener listener) {
    this.listener = listener;
  }

  public interface AlarmEnableLayoutListener {
    void onAlarmServiceSettingTableMenuLayoutClicked();
  }
}
