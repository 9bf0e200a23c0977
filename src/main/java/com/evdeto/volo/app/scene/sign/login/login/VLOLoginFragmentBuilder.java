/*
 * Builds VLOLoginFragment instances with an argument Bundle that stays empty, because the fragment
 * declares no arguments. For the same reason, injectArguments does nothing.
 */
package com.evdeto.volo.app.scene.sign.login.login;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLOLoginFragmentBuilder {
  /**
   * The same Bundle instance is handed to every fragment this builder produces.
   */
  private final Bundle mArguments = new Bundle();

  public static final void injectArguments(@NonNull final VLOLoginFragment fragment) {
  }

  @NonNull
  public VLOLoginFragment build() {
    VLOLoginFragment fragment = new VLOLoginFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLOLoginFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
