/*
 * Packs a map-editor fragment's arguments into a Bundle and unpacks them onto the fragment's
 * fields. The constructor stores the required travel and user. lastLog, mapLog and type are
 * optional chained setters that must run before build, which attaches the bundle to a new or
 * supplied fragment. The fragment calls injectArguments to copy each present key back into its
 * fields, using the same key strings.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

public final class VLOMapEditorFragmentBuilder {
  private final Bundle mArguments;

  public VLOMapEditorFragmentBuilder(@NonNull VLOTravel travel, @NonNull VLOUser user) {
    mArguments = new Bundle();
    mArguments.putParcelable("travel", travel);
    mArguments.putParcelable("user", user);
  }

  public static @NonNull VLOMapEditorFragment newVLOMapEditorFragment(@NonNull VLOTravel travel, @NonNull VLOUser user) {
    return new VLOMapEditorFragmentBuilder(travel, user).build();
  }

  public VLOMapEditorFragmentBuilder lastLog(@NonNull VLOLog lastLog) {
    mArguments.putParcelable("lastLog", lastLog);
    return this;
  }

  public VLOMapEditorFragmentBuilder mapLog(@NonNull VLOMapLog mapLog) {
    mArguments.putParcelable("mapLog", mapLog);
    return this;
  }

  public VLOMapEditorFragmentBuilder type(@NonNull VLOMapEditorFragment.Type type) {
    mArguments.putSerializable("type", type);
    return this;
  }

  /**
   * Throws IllegalStateException when the fragment has no bundle or lacks travel or user. An
   * absent optional key leaves its field unchanged. Checks and assignments are interleaved, so
   * mapLog may already be set when a later required-key check throws.
   */
  public static final void injectArguments(@NonNull VLOMapEditorFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args != null && args.containsKey("mapLog")) {
      fragment.mapLog = args.getParcelable("mapLog");
    }
    if (!args.containsKey("travel")) {
      throw new IllegalStateException("required argument travel is not set");
    }
    fragment.travel = args.getParcelable("travel");
    if (args != null && args.containsKey("type")) {
      fragment.type = (VLOMapEditorFragment.Type) args.getSerializable("type");
    }
    if (!args.containsKey("user")) {
      throw new IllegalStateException("required argument user is not set");
    }
    fragment.user = args.getParcelable("user");
    if (args != null && args.containsKey("lastLog")) {
      fragment.lastLog = args.getParcelable("lastLog");
    }
  }

  public @NonNull VLOMapEditorFragment build() {
    VLOMapEditorFragment fragment = new VLOMapEditorFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Same as build() but for a fragment the caller created, such as a subclass, and returns it with
   * its own type.
   */
  public @NonNull <F extends VLOMapEditorFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
