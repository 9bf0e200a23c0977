/*
 * Collects the fragment's optional arguments in a Bundle under the keys "isViewMode", "travel" and
 * "user". build() attaches that Bundle to a new VLOFriendsListFragment or to a fragment the caller
 * supplies. injectArguments reads the same keys back into the fragment's fields.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

public final class VLOFriendsListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public VLOFriendsListFragmentBuilder isViewMode(boolean isViewMode) {
    mArguments.putBoolean("isViewMode", isViewMode);
    return this;
  }

  public VLOFriendsListFragmentBuilder travel(@NonNull VLOTravel travel) {
    mArguments.putParcelable("travel", travel);
    return this;
  }

  public VLOFriendsListFragmentBuilder user(@NonNull VLOUser user) {
    mArguments.putParcelable("user", user);
    return this;
  }

  /**
   * Each field is assigned only when the arguments exist and contain its key, so missing keys
   * leave the defaults. For example, a fragment built with only isViewMode(true) gets isViewMode
   * true while travel and user stay null.
   */
  public static final void injectArguments(@NonNull VLOFriendsListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args != null && args.containsKey("isViewMode")) {
      fragment.isViewMode = args.getBoolean("isViewMode");
    }
    if (args != null && args.containsKey("travel")) {
      fragment.travel = (VLOTravel) args.getParcelable("travel");
    }
    if (args != null && args.containsKey("user")) {
      fragment.user = (VLOUser) args.getParcelable("user");
    }
  }

  @NonNull
  public VLOFriendsListFragment build() {
    VLOFriendsListFragment fragment = new VLOFriendsListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a subclass instance receive the same arguments. The builder's Bundle is passed as it is.
   */
  @NonNull
  public <F extends VLOFriendsListFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
