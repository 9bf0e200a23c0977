/*
 * FragmentArgs builder for the intro fragment, which declares no arguments. Both build methods
 * attach the builder's single, empty Bundle, either to a new fragment or to the one passed in, so
 * fragments built from the same builder share that Bundle. injectArguments has nothing to read and
 * does nothing.
 */
package com.evdeto.volo.app.scene.intro.intro;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLOIntroFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  @NonNull
  public VLOIntroFragment build() {
    VLOIntroFragment fragment = new VLOIntroFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLOIntroFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(@NonNull VLOIntroFragment fragment) {
  }
}
