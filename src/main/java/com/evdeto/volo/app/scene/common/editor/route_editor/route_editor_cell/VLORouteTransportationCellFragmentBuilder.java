/*
 * Builds the cell fragment with an optional "position" argument stored in a Bundle.
 * injectArguments copies that value back onto the fragment's field. When the key is absent, the
 * field is left at its default 0.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor_cell;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLORouteTransportationCellFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public VLORouteTransportationCellFragmentBuilder position(int position) {
    mArguments.putInt("position", position);
    return this;
  }

  public static final void injectArguments(@NonNull VLORouteTransportationCellFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args != null && args.containsKey("position")) {
      fragment.position = args.getInt("position");
    }
  }

  @NonNull
  public VLORouteTransportationCellFragment build() {
    VLORouteTransportationCellFragment fragment = new VLORouteTransportationCellFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLORouteTransportationCellFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
