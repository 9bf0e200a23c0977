/*
 * Builds VLOAlarmEnableFragment instances with an arguments Bundle. Nothing ever puts a value in
 * that Bundle, which is why injectArguments has no body. Both build methods attach the same Bundle
 * object.
 */
package com.evdeto.volo.app.scene.main.setting.alarm;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLOAlarmEnableFragmentBuilder {
  private final Bundle mArguments;

  public VLOAlarmEnableFragmentBuilder() {
    mArguments = new Bundle();
  }

  public static final void injectArguments(@NonNull VLOAlarmEnableFragment fragment) {
  }

  @NonNull
  public VLOAlarmEnableFragment build() {
    VLOAlarmEnableFragment fragment = new VLOAlarmEnableFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLOAlarmEnableFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
