/*
 * Builds a VLOMapDetailFragment whose arguments Bundle carries a MapItem under the key "mapItem".
 * injectArguments later reads that item back into the fragment's mapItem field, after setArguments
 * has given the fragment this Bundle.
 */
package com.evdeto.volo.app.scene.common.timeline.map_detail;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.app.scene.common.timeline.timeline.item.MapItem;

public final class VLOMapDetailFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public VLOMapDetailFragmentBuilder mapItem(@NonNull MapItem mapItem) {
    mArguments.putParcelable("mapItem", mapItem);
    return this ;
  }

  /**
   * Leaves target.mapItem unchanged when the fragment has no arguments or the key is absent.
   */
  public static final void injectArguments(@NonNull VLOMapDetailFragment target) {
    Bundle args = target.getArguments();
    if (args != null && args.containsKey("mapItem")) {
      target.mapItem = (MapItem) args.getParcelable("mapItem");
    }
  }

  @NonNull
  public VLOMapDetailFragment build() {
    VLOMapDetailFragment fragment = new VLOMapDetailFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLOMapDetailFragment> F build(@NonNull F target) {
    target.setArguments(mArguments);
    return target;
  }
}
