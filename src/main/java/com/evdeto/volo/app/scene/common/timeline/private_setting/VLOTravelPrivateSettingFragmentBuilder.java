package com.evdeto.volo.app.scene.common.timeline.private_setting;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

/**
 * Factory to create a fragment.
 * Fragment classes that use this Factory class needs to be annotated by {@link com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs}.
 */
public final class VLOTravelPrivateSettingFragmentBuilder {

  private final Bundle mArguments = new Bundle();

  /**
   * Inject the arguments into the target fragment.
   *
   * @param target The fragment with the field annotated with {@link com.hannesdorfmann.fragmentargs.annotation.Arg} 
   * annotations.
   */
  public static final void injectArguments(@NonNull VLOTravelPrivateSettingFragment target) {
    // With no arguments Bundle the fields keep their current values. Each key is read only if
    // present, so an optional argument that is not set stays null.
    if (target.getArguments() == null) {
      return;
    }
    final Bundle arguments = target.getArguments();
    // The keys "travel" and "user" must match those written by the builder setters below.
    if (arguments.containsKey("travel")) {
      VLOTravel travel = (VLOTravel) arguments.getParcelable("travel");
      target.travel = travel;
    }
    if (arguments.containsKey("user")) {
      VLOUser user = (VLOUser) arguments.getParcelable("user");
      target.user = user;
    }
  }

  /**
   * Set the argument for field travel 
   * @param travel Will be saved to "travel". 
   * @return The builder to be able to chain methods calls.
   */
  public VLOTravelPrivateSettingFragmentBuilder travel(@NonNull VLOTravel travel) {
    // The value is stored under the field name, which is the key injectArguments reads.
    mArguments.putParcelable("travel", travel);
    return this;
  }

  /**
   * Set the argument for field user 
   * @param user Will be saved to "user". 
   * @return The builder to be able to chain methods calls.
   */
  public VLOTravelPrivateSettingFragmentBuilder user(@NonNull VLOUser user) {
    mArguments.putParcelable("user", user);
    return this;
  }

  @NonNull
  public VLOTravelPrivateSettingFragment build(){
    VLOTravelPrivateSettingFragment fragment = new VLOTravelPrivateSettingFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLOTravelPrivateSettingFragment> F build(@NonNull F fragment) {
    // Any arguments already set on the fragment are replaced. Both build methods pass in this
    // builder's single Bundle.
    fragment.setArguments(mArguments);
    return fragment;
  }

}
