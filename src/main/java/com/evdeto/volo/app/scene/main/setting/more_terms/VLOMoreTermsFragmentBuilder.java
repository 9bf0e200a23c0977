/*
 * Creates terms fragments with an empty argument Bundle, because the screen takes no arguments, so
 * injectArguments has nothing to read. Each build call on one builder attaches the same Bundle
 * instance.
 */
package com.evdeto.volo.app.scene.main.setting.more_terms;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLOMoreTermsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  @NonNull public VLOMoreTermsFragment build() {
    VLOMoreTermsFragment result = new VLOMoreTermsFragment();
    result.setArguments(mArguments);
    return result;
  }

  @NonNull public <F extends VLOMoreTermsFragment> F build(@NonNull F result) {
    result.setArguments(mArguments);
    return result;
  }

  public static final void injectArguments(@NonNull VLOMoreTermsFragment f) {
  }
}
