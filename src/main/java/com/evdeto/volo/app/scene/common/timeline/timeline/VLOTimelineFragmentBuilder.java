/*
 * Packs a timeline fragment's arguments into a Bundle and later copies them back onto the
 * fragment's fields. The constructor stores the two required values, travel and user. The chained
 * setters add the optional log, isAdded, travelInvitation and type. build attaches the bundle to a
 * new fragment or to one the caller supplies. injectArguments is the reverse step and needs
 * arguments that use this builder's keys.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOTravelInvitation;
import com.evdeto.volo.repository.data.model.VLOUser;

public final class VLOTimelineFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public VLOTimelineFragmentBuilder(@NonNull VLOTravel travel, @NonNull VLOUser user) {
    mArguments.putParcelable("travel", travel);
    mArguments.putParcelable("user", user);
  }

  @NonNull
  public static VLOTimelineFragment newVLOTimelineFragment(@NonNull VLOTravel travel,
      @NonNull VLOUser user) {
    return new com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragmentBuilder(travel, user).build();
  }

  public VLOTimelineFragmentBuilder isAdded(boolean isAdded) {
    mArguments.putBoolean("isAdded", isAdded);
    return this;
  }

  public VLOTimelineFragmentBuilder log(@NonNull VLOLog log) {
    mArguments.putParcelable("log", log);
    return this;
  }

  public VLOTimelineFragmentBuilder travelInvitation(@NonNull VLOTravelInvitation travelInvitation) {
    mArguments.putParcelable("travelInvitation", travelInvitation);
    return this;
  }

  public VLOTimelineFragmentBuilder type(@NonNull VLOTimelineFragment.Type type) {
    mArguments.putSerializable("type", type);
    return this;
  }

  public static final void injectArguments(@NonNull VLOTimelineFragment target) {
    Bundle args = target.getArguments();
    // A fragment without arguments fails here at once instead of being left with a null travel and
    // user.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Optional keys are copied only when present, so a missing key keeps the field's existing
    // value.
    if (args != null && args.containsKey("log")) {
      target.log = args.getParcelable("log");
    }
    if (args != null && args.containsKey("isAdded")) {
      target.isAdded = args.getBoolean("isAdded");
    }
    // A missing required key throws; the constructor always puts travel and user, so a bundle made
    // by build has both.
    if (!args.containsKey("travel")) {
      throw new IllegalStateException("required argument travel is not set");
    }

    target.travel = args.getParcelable("travel");
    if (args != null && args.containsKey("travelInvitation")) {
      target.travelInvitation = args.getParcelable("travelInvitation");
    }
    if (args != null && args.containsKey("type")) {
      target.type = (VLOTimelineFragment.Type) args.getSerializable("type");
    }
    if (!args.containsKey("user")) {
      throw new IllegalStateException("required argument user is not set");
    }

    target.user = args.getParcelable("user");
  }

  @NonNull
  public VLOTimelineFragment build() {
    VLOTimelineFragment fragment = new VLOTimelineFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLOTimelineFragment> F build(@NonNull F target) {
    // Sets the arguments on a fragment the caller supplies, such as a subclass, and returns it as
    // its own type.
    target.setArguments(mArguments);
    return target;
  }
}
