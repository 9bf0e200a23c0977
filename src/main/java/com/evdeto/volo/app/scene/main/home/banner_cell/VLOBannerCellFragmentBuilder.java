/*
 * Collects banner cell fragment arguments into a Bundle under the keys bannerItem and position,
 * then attaches that bundle to a new or supplied fragment. injectArguments reverses this by
 * copying whichever keys are present back into the fragment's fields.
 */
package com.evdeto.volo.app.scene.main.home.banner_cell;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.adapters.viewItems.Banner;

public final class VLOBannerCellFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Stored with putParcelable, so Banner must be Parcelable, and it is read back under the same
   * key.
   */
  public VLOBannerCellFragmentBuilder bannerItem(@NonNull Banner bannerItem) {
    mArguments.putParcelable("bannerItem", bannerItem);
    return this;
  }

  public VLOBannerCellFragmentBuilder position(int position) {
    mArguments.putInt("position", position);
    return this;
  }

  /**
   * Inject the supplied arguments into the {@link VLOBannerCellFragment}
   */
  public static final void injectArguments(@NonNull VLOBannerCellFragment fragment) {
    Bundle args = fragment.getArguments();
    // A null bundle or an absent key leaves the field at its default, null for bannerItem and 0
    // for position.
    if (args != null && args.containsKey("bannerItem")) {
      fragment.bannerItem = (Banner) args.getParcelable("bannerItem");
    }

    if (args != null && args.containsKey("position")) {
      fragment.position = (int) args.getInt("position");
    }
  }

  @NonNull public VLOBannerCellFragment build() {
    VLOBannerCellFragment fragment = new VLOBannerCellFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Reuses the same Bundle for each fragment this builder configures.
   */
  @NonNull public <F extends VLOBannerCellFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
