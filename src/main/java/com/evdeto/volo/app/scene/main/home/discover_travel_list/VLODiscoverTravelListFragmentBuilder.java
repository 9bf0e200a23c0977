/*
 * Builds the discover travel list fragment with its optional arguments stored in a Bundle keyed by
 * the field names. injectArguments copies them back into the fragment's fields. Each setter writes
 * one key and returns the builder for chaining. A key that was never set leaves its field
 * untouched, so booleans stay false and strings stay null.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLODiscoverTravelListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public VLODiscoverTravelListFragmentBuilder isHidden(boolean isHidden) {
    mArguments.putBoolean("isHidden", isHidden);
    return this;
  }

  public VLODiscoverTravelListFragmentBuilder isSearchMode(boolean isSearchMode) {
    mArguments.putBoolean("isSearchMode", isSearchMode);
    return this;
  }

  public VLODiscoverTravelListFragmentBuilder tag(@NonNull String tag) {
    mArguments.putString("tag", tag);
    return this;
  }

  public VLODiscoverTravelListFragmentBuilder title(@NonNull String title) {
    mArguments.putString("title", title);
    return this;
  }

  /**
   * A null arguments Bundle leaves all four fields at their defaults; otherwise only the keys
   * present are copied.
   */
  public static final void injectArguments(@NonNull VLODiscoverTravelListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args != null && args.containsKey("isSearchMode")) {
      fragment.isSearchMode = args.getBoolean("isSearchMode");
    }
    if (args != null && args.containsKey("tag")) {
      fragment.tag = args.getString("tag");
    }
    if (args != null && args.containsKey("title")) {
      fragment.title = args.getString("title");
    }
    if (args != null && args.containsKey("isHidden")) {
      fragment.isHidden = args.getBoolean("isHidden");
    }
  }

  @NonNull
  public VLODiscoverTravelListFragment build() {
    VLODiscoverTravelListFragment fragment = new VLODiscoverTravelListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLODiscoverTravelListFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
