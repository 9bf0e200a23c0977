/*
 * Builds VLOTagEditFragment instances by putting optional arguments into a Bundle under the
 * fragment's field names. injectArguments reads them back into the fields. The keys written by the
 * setters must match the keys read there.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;

public final class VLOTagEditFragmentBuilder {
  /**
   * The same Bundle object is handed to every fragment built from one builder.
   */
  private final Bundle mArguments = new Bundle();

  public VLOTagEditFragmentBuilder addTagList(@NonNull ArrayList<String> addTagList) {
    mArguments.putStringArrayList("addTagList", addTagList);
    return this;
  }

  public VLOTagEditFragmentBuilder isFromMenu(boolean isFromMenu) {
    mArguments.putBoolean("isFromMenu", isFromMenu);
    return this;
  }

  public VLOTagEditFragmentBuilder travel(@NonNull VLOTravel travel) {
    mArguments.putParcelable("travel", travel);
    return this;
  }

  /**
   * Each field is set only when its key is present, so missing arguments keep the field defaults,
   * and null arguments set nothing.
   */
  public static final void injectArguments(@NonNull VLOTagEditFragment target) {
    Bundle args = target.getArguments();
    if (args != null && args.containsKey("addTagList")) {
      target.addTagList = args.getStringArrayList("addTagList");
    }
    if (args != null && args.containsKey("isFromMenu")) {
      target.isFromMenu = args.getBoolean("isFromMenu");
    }
    if (args != null && args.containsKey("travel")) {
      target.travel = args.getParcelable("travel");
    }
  }

  @NonNull
  public VLOTagEditFragment build() {
    VLOTagEditFragment fragment = new VLOTagEditFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLOTagEditFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
