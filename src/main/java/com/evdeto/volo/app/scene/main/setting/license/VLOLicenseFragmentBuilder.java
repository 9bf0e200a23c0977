/*
 * Creates license fragments with an empty argument Bundle, because the screen takes no arguments,
 * so injectArguments has nothing to read. Each build call on one builder attaches the same Bundle
 * instance.
 */
package com.evdeto.volo.app.scene.main.setting.license;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLOLicenseFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  @NonNull public VLOLicenseFragment build() {
    VLOLicenseFragment result = new VLOLicenseFragment();
    result.setArguments(mArguments);
    return result;
  }

  @NonNull public <F extends VLOLicenseFragment> F build(@NonNull F result) {
    result.setArguments(mArguments);
    return result;
  }

  public static final void injectArguments(@NonNull VLOLicenseFragment f) {
  }
}
