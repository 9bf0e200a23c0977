/*
 * Collects the editor's arguments into a Bundle under fixed string keys and attaches that Bundle
 * to a new or supplied VLONodeEditorFragment. injectArguments later reads the same keys back into
 * the fragment's fields. Each setter returns the builder, so calls can be chained before build.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLORouteNode;
import com.evdeto.volo.repository.data.model.VLOTravel;

public final class VLONodeEditorFragmentBuilder {
  /**
   * The same Bundle object is passed to every build call on this builder.
   */
  private final Bundle mArguments = new Bundle();

  public VLONodeEditorFragmentBuilder isModified(boolean isModified) {
    mArguments.putBoolean("isModified", isModified);
    return this;
  }

  public VLONodeEditorFragmentBuilder lastLog(@NonNull VLOLog lastLog) {
    mArguments.putParcelable("lastLog", lastLog);
    return this;
  }

  public VLONodeEditorFragmentBuilder routeNode(@NonNull VLORouteNode routeNode) {
    mArguments.putParcelable("routeNode", routeNode);
    return this;
  }

  public VLONodeEditorFragmentBuilder travel(@NonNull VLOTravel travel) {
    mArguments.putParcelable("travel", travel);
    return this;
  }

  /**
   * A field is set only when its key is present, so a missing key leaves that field at the value
   * the fragment already holds. A null Bundle sets nothing. The keys must match the ones written
   * by the setters above.
   */
  public static final void injectArguments(@NonNull VLONodeEditorFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args != null && args.containsKey("routeNode")) {
      fragment.routeNode = (VLORouteNode) args.getParcelable("routeNode");
    }
    if (args != null && args.containsKey("isModified")) {
      fragment.isModified = args.getBoolean("isModified");
    }
    if (args != null && args.containsKey("travel")) {
      fragment.travel = (VLOTravel) args.getParcelable("travel");
    }
    if (args != null && args.containsKey("lastLog")) {
      fragment.lastLog = (VLOLog) args.getParcelable("lastLog");
    }
  }

  @NonNull
  public VLONodeEditorFragment build() {
    VLONodeEditorFragment fragment = new VLONodeEditorFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLONodeEditorFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
