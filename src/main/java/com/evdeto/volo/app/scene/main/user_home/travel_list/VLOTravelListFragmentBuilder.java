/*
 * Builds the travel list fragment with its optional arguments held in a Bundle, and copies them
 * back onto the fragment's fields. The setters store mainTabBar and user under keys named after
 * the fields, and build attaches that Bundle. injectArguments sets a field only when its key is
 * present, so an absent value keeps its default.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOUser;

public final class VLOTravelListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public VLOTravelListFragmentBuilder mainTabBar(boolean mainTabBar) {
    mArguments.putBoolean("mainTabBar", mainTabBar);
    return this;
  }

  public VLOTravelListFragmentBuilder user(@NonNull VLOUser user) {
    mArguments.putParcelable("user", user);
    return this;
  }

  public static final void injectArguments(@NonNull VLOTravelListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args != null && args.containsKey("mainTabBar")) {
      fragment.mainTabBar = args.getBoolean("mainTabBar");
    }
    if (args != null && args.containsKey("user")) {
      fragment.user = args.getParcelable("user");
    }
  }

  @NonNull
  public VLOTravelListFragment build() {
    VLOTravelListFragment fragment = new VLOTravelListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the same Bundle to a fragment instance the caller has already made, such as a
   * subclass.
   */
  @NonNull
  public <F extends VLOTravelListFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
