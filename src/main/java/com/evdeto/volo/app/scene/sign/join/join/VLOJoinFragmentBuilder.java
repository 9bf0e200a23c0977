/*
 * Collects the join fragment's optional arguments in a Bundle, one string per key named after the
 * matching field, and attaches that Bundle to a new or supplied fragment. injectArguments reads
 * the keys back into the fragment's fields.
 */
package com.evdeto.volo.app.scene.sign.join.join;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLOJoinFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public VLOJoinFragmentBuilder email(@NonNull String email) {
    mArguments.putString("email", email);
    return this;
  }

  public VLOJoinFragmentBuilder facebookId(@NonNull String facebookId) {
    mArguments.putString("facebookId", facebookId);
    return this;
  }

  public VLOJoinFragmentBuilder facebookToken(@NonNull String facebookToken) {
    mArguments.putString("facebookToken", facebookToken);
    return this;
  }

  public VLOJoinFragmentBuilder name(@NonNull String name) {
    mArguments.putString("name", name);
    return this;
  }

  /**
   * Copies only the keys that are present, so an argument that was never set keeps its field's
   * current value, normally null. A null Bundle changes nothing.
   */
  public static final void injectArguments(@NonNull VLOJoinFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args != null && args.containsKey("facebookToken")) {
      fragment.facebookToken = args.getString("facebookToken");
    }
    if (args != null && args.containsKey("facebookId")) {
      fragment.facebookId = args.getString("facebookId");
    }
    if (args != null && args.containsKey("name")) {
      fragment.name = args.getString("name");
    }
    if (args != null && args.containsKey("email")) {
      fragment.email = args.getString("email");
    }
  }

  @NonNull
  public VLOJoinFragment build() {
    VLOJoinFragment fragment = new VLOJoinFragment();
    // Attaches the builder's own Bundle rather than a new one, so setters called on this builder
    // after build also change this fragment's arguments.
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLOJoinFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
