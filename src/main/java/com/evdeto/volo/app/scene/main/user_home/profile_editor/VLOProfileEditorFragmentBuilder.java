/*
 * Creates VLOProfileEditorFragment instances with the user packed into their arguments under the
 * key user. injectArguments copies that user back into the fragment's user field.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOUser;

@SuppressWarnings("ALL")
public final class VLOProfileEditorFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public VLOProfileEditorFragmentBuilder user(@NonNull VLOUser user) {
    mArguments.putParcelable("user", user);
    return this;
  }

  public static final void injectArguments(@NonNull VLOProfileEditorFragment fragment) {
    Bundle args = fragment.getArguments();
    // Without arguments or without the user key, the field is left untouched, so on a new fragment
    // it stays null.
    if (args != null && args.containsKey("user")) {
      fragment.user = (VLOUser) args.getParcelable("user");
    }
  }

  public @NonNull VLOProfileEditorFragment build() {
    VLOProfileEditorFragment fragment = new VLOProfileEditorFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Gives a subclass instance the same arguments as build would.
   */
  public @NonNull <F extends VLOProfileEditorFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
