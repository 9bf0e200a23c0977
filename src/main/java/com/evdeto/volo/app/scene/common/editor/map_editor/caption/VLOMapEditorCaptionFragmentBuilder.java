/*
 * Packs the caption fragment's arguments into a Bundle and copies them back into its fields, keyed
 * by field name. The constructor takes the two required values, chained setters add the optional
 * ones, and build attaches the Bundle to a new or given fragment; injectArguments reads it back.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorFragment;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

public final class VLOMapEditorCaptionFragmentBuilder {
  private final Bundle mArguments;

  public VLOMapEditorCaptionFragmentBuilder(@NonNull VLOTravel travel, @NonNull VLOUser user) {
    mArguments = new Bundle();
    mArguments.putParcelable("travel",  travel);

    mArguments.putParcelable("user",  user);
  }

  public static @NonNull VLOMapEditorCaptionFragment newVLOMapEditorCaptionFragment(
      @NonNull VLOTravel travel, @NonNull VLOUser user) { 
    return new VLOMapEditorCaptionFragmentBuilder(travel, user)
            .build();
  }

  public VLOMapEditorCaptionFragmentBuilder isChangeDate(boolean value) {
    mArguments.putBoolean("isChangeDate", value);
    return this;
  }

  public VLOMapEditorCaptionFragmentBuilder mapLog(@NonNull VLOMapLog value) {
    mArguments.putParcelable("mapLog",  value);
    return this;
  }

  public VLOMapEditorCaptionFragmentBuilder type(@NonNull VLOMapEditorFragment.Type value) {
    mArguments.putSerializable("type",  value);
    return this;
  }

  /**
   * Throws IllegalStateException when there is no Bundle or when travel or user is missing, and
   * absent optional keys leave their fields at null or false. Each required key is checked just
   * before it is read, so fields read earlier are already set when a later check throws.
   */
  public static final void injectArguments(@NonNull VLOMapEditorCaptionFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args != null && args.containsKey("mapLog")) {
      target.mapLog = (VLOMapLog) args.getParcelable("mapLog");
    }

    if (args != null && args.containsKey("isChangeDate")) {
      target.isChangeDate = (boolean) args.getBoolean("isChangeDate");
    }

    if(!args.containsKey("travel")) {
      throw new IllegalStateException("required argument travel is not set");
    }
    target.travel = (VLOTravel) args.getParcelable("travel");

    if (args != null && args.containsKey("type")) {
      target.type = (VLOMapEditorFragment.Type) args.getSerializable("type");
    }

    if(!args.containsKey("user")) {
      throw new IllegalStateException("required argument user is not set");
    }
    target.user = (VLOUser) args.getParcelable("user");

  }

  public @NonNull VLOMapEditorCaptionFragment build() {
    VLOMapEditorCaptionFragment fragment = new VLOMapEditorCaptionFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the same arguments to a fragment the caller made, such as a subclass, and returns it
   * with its own type.
   */
  public @NonNull <F extends VLOMapEditorCaptionFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
