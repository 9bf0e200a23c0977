/*
 * Connects the alarm fragment's four view fields to the views in its layout and releases them
 * again. bind looks up each view by its resource ID with findRequiredView, which requires the view
 * to exist and uses the quoted field description in its error, then casts it to the field's type.
 * unbind sets the same four fields back to null.
 */
package com.evdeto.volo.app.scene.main.setting.alarm;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class VLOAlarmEnableFragment$$ViewBinder<T extends com.evdeto.volo.app.scene.main.setting.alarm.VLOAlarmEnableFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_enable_alarm, "field 'txtAlarmEnable'");
    target.txtAlarmEnable = finder.castView(view, R.id.txt_enable_alarm, "field 'txtAlarmEnable'");
    view = finder.findRequiredView(source, R.id.txt_sound, "field 'txtSound'");
    target.txtSound = finder.castView(view, R.id.txt_sound, "field 'txtSound'");
    view = finder.findRequiredView(source, R.id.txt_vibrate, "field 'txtVibrate'");
    target.txtVibrate = finder.castView(view, R.id.txt_vibrate, "field 'txtVibrate'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field bound above means the fragment keeps no references to views that have
    // been torn down.
    target.toolbar = null;
    target.txtAlarmEnable = null;
    target.txtSound = null;
    target.txtVibrate = null;
  }
}
