/*
 * Packs route editor arguments into a Bundle, keyed by the fragment's field names, and reads them
 * back into the fragment. The constructor takes the required travel and user; lastLog, routeLog
 * and type add optional entries and return the builder for chaining. build attaches the bundle to
 * a new or supplied fragment. injectArguments reverses this: it copies each key that is present
 * into the fragment and throws IllegalStateException when the arguments or a required key are
 * missing.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

public final class VLORouteEditorFragmentBuilder {
  private final Bundle mArguments;

  public VLORouteEditorFragmentBuilder(@NonNull VLOTravel travel, @NonNull VLOUser user) {
    mArguments = new Bundle();
    mArguments.putParcelable("travel", travel);
    mArguments.putParcelable("user", user);
  }

  @NonNull
  public static VLORouteEditorFragment newVLORouteEditorFragment(@NonNull VLOTravel travel, @NonNull VLOUser user) {
    // Shortcut for a fragment with only the required travel and user, so type, routeLog and
    // lastLog stay null after injection.
    return new VLORouteEditorFragmentBuilder(travel, user)
    .build();
  }

  public VLORouteEditorFragmentBuilder lastLog(@NonNull VLOLog lastLog) {
    mArguments.putParcelable("lastLog", lastLog);
    return this;
  }

  public VLORouteEditorFragmentBuilder routeLog(@NonNull VLORouteLog routeLog) {
    mArguments.putParcelable("routeLog", routeLog);
    return this;
  }

  public VLORouteEditorFragmentBuilder type(@NonNull VLORouteEditorFragment.Type type) {
    // type goes in as a Serializable because it is an enum, while the model objects go in as
    // Parcelables.
    mArguments.putSerializable("type", type);
    return this;
  }

  /**
   * Optional keys that are absent leave their fields untouched, so they keep whatever value they
   * had, which is null on a new fragment.
   */
  public static final void injectArguments(@NonNull VLORouteEditorFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // By this point args is known to be non-null because of the throw above; the extra check has
    // no effect.
    if (args != null && args.containsKey("routeLog")) {
      fragment.routeLog =  (com.evdeto.volo.repository.data.model.VLORouteLog) args.getParcelable ("routeLog");
    }
    if (!args.containsKey("travel")) {
      throw new IllegalStateException("required argument travel is not set");
    }
    fragment.travel =  (com.evdeto.volo.repository.data.model.VLOTravel) args.getParcelable ("travel");
    if (args != null && args.containsKey("type")) {
      fragment.type =  (com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorFragment.Type) args.getSerializable ("type");
    }
    if (!args.containsKey("user")) {
      throw new IllegalStateException("required argument user is not set");
    }
    fragment.user =  (com.evdeto.volo.repository.data.model.VLOUser) args.getParcelable ("user");
    if (args != null && args.containsKey("lastLog")) {
      fragment.lastLog =  (com.evdeto.volo.repository.data.model.VLOLog) args.getParcelable ("lastLog");
    }
  }

  @NonNull
  public VLORouteEditorFragment build() {
    VLORouteEditorFragment fragment = new VLORouteEditorFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
  @NonNull
  public <F extends VLORouteEditorFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
