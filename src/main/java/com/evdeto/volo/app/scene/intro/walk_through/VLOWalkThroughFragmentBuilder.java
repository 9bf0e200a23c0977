/*
 * Creates VLOWalkThroughFragment instances carrying an arguments Bundle. The fragment declares no
 * arguments, so the bundle stays empty and injectArguments copies nothing.
 */
package com.evdeto.volo.app.scene.intro.walk_through;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLOWalkThroughFragmentBuilder {
  private final Bundle mArguments = new Bundle();


  /**
   * Inject the supplied arguments into the {@link VLOWalkThroughFragment}
   */
  public static final void injectArguments(@NonNull VLOWalkThroughFragment fragment) {
    
  }

  @NonNull public VLOWalkThroughFragment build() {
    VLOWalkThroughFragment fragment = new VLOWalkThroughFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches this builder's single Bundle to a caller-supplied fragment. Repeated build calls
   * share that same Bundle object.
   */
  @NonNull public <F extends VLOWalkThroughFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
