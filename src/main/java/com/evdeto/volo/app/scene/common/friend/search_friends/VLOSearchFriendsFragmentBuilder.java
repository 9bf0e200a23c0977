/*
 * Builds VLOSearchFriendsFragment instances whose argument Bundle may hold a travel under the key
 * "travel", and copies that value back into the fragment's field through injectArguments.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOTravel;

public final class VLOSearchFriendsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public VLOSearchFriendsFragmentBuilder travel(@NonNull VLOTravel travel) {
    mArguments.putParcelable("travel", travel);
    return this;
  }

  /**
   * Leaves travel untouched when there are no arguments or the key is absent, so a fragment built
   * without calling travel() keeps null.
   */
  public static final void injectArguments(@NonNull VLOSearchFriendsFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args != null && args.containsKey("travel")) {
      fragment.travel = args.getParcelable("travel");
    }
  }

  @NonNull
  public VLOSearchFriendsFragment build() {
    VLOSearchFriendsFragment fragment_ = new VLOSearchFriendsFragment();
    fragment_.setArguments(mArguments);
    return fragment_;
  }

  @NonNull
  public <F extends VLOSearchFriendsFragment> F build(@NonNull F fragment_) {
    fragment_.setArguments(mArguments);
    return fragment_;
  }
}
