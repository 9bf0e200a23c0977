package com.evdeto.volo.app.scene.common.editor.editor_menu;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Builds VLOEditorMenuFragment with an empty argument bundle, since the fragment declares no
 * arguments.
 */
public final class VLOEditorMenuFragmentBuilder {

  private final Bundle mArguments;

  public VLOEditorMenuFragmentBuilder() {
    mArguments = new Bundle();
  }

  /**
   * The fragment declares no arguments, so there is nothing to inject.
   *
   * @param fragment
   *     The fragment to inject the arguments with
   */
  public static final void injectArguments(@NonNull VLOEditorMenuFragment fragment) {
  }

  /**
   * This method creates new instance of model VLOEditorMenuFragment with populated arguments.
   */
  @NonNull
  public VLOEditorMenuFragment build() {
    VLOEditorMenuFragment fragment = new VLOEditorMenuFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * This method injects the arguments of the current builder into the provided {@code fragment}.
   */
  @NonNull
  public <F extends VLOEditorMenuFragment> F build(@NonNull F fragment) {
    // The same bundle instance is handed to every fragment this builder builds.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
