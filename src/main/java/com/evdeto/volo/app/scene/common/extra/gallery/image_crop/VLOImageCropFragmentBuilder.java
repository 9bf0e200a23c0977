/*
 * Builds a VLOImageCropFragment with its optional image path stored in an arguments Bundle under
 * the key "imagePath", and copies that value back into the fragment field.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.image_crop;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLOImageCropFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public VLOImageCropFragmentBuilder imagePath(@NonNull String imagePath) {
    mArguments.putString("imagePath", imagePath);
    return this;
  }

  public static final void injectArguments(@NonNull VLOImageCropFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args != null) {
      // When the key is absent, imagePath is left unchanged, which means null on a new fragment.
      if (args.containsKey("imagePath")) {
        fragment.imagePath = (java.lang.String) args.getString("imagePath");
      }
    }
  }

  @NonNull
  public VLOImageCropFragment build() {
    VLOImageCropFragment fragment = new VLOImageCropFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Both build methods pass this builder's single Bundle, so fragments built from one builder
   * share it.
   */
  @NonNull
  public <F extends VLOImageCropFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
