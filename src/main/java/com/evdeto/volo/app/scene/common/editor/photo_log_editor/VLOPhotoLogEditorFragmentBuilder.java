/*
 * Packs the arguments of a VLOPhotoLogEditorFragment into a Bundle and later copies them back onto
 * the fragment's fields. A caller constructs the builder with the required travel and user, chains
 * any of the optional setters (last log, photo log, selected photo list, type), then calls build
 * to attach the Bundle to a fragment. The fragment side calls injectArguments to read the values
 * back. The string keys written by the setters must match the keys read in injectArguments, so
 * renaming a key on one side only makes that value disappear or makes a required check fail.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

public final class VLOPhotoLogEditorFragmentBuilder {
  /**
   * One Bundle per builder; every build call on this builder passes this same instance to
   * setArguments.
   */
  private final Bundle mArguments = new Bundle();

  public VLOPhotoLogEditorFragmentBuilder(@NonNull VLOTravel travel, @NonNull VLOUser user) {
    mArguments.putParcelable("travel", travel);
    mArguments.putParcelable("user", user);
  }

  /**
   * Creates a VLOPhotoLogEditorFragment using the arguments provided to this builder.
   */
  @NonNull
  public static VLOPhotoLogEditorFragment newVLOPhotoLogEditorFragment(@NonNull VLOTravel travel,
      @NonNull VLOUser user) {
    return new VLOPhotoLogEditorFragmentBuilder(travel,user).build();
  }

  public VLOPhotoLogEditorFragmentBuilder lastLog(@NonNull VLOLog lastLog) {
    mArguments.putParcelable("lastLog", lastLog);
    return this;
  }

  public VLOPhotoLogEditorFragmentBuilder photoLog(@NonNull VLOPhotoLog photoLog) {
    mArguments.putParcelable("photoLog", photoLog);
    return this;
  }

  public VLOPhotoLogEditorFragmentBuilder selectedPhotoItemList(@NonNull ArrayList<PhotoItem> selectedPhotoItemList) {
    mArguments.putParcelableArrayList("selectedPhotoItemList", selectedPhotoItemList);
    return this;
  }

  public VLOPhotoLogEditorFragmentBuilder type(@NonNull VLOPhotoLogEditorFragment.Type type) {
    mArguments.putSerializable("type", type);
    return this;
  }

  /**
   * Throws IllegalStateException when the fragment has no arguments, or when the travel or user
   * key is absent. An absent optional key leaves that fragment field as it was. Because fields are
   * assigned in key order, a missing travel or user is detected only after selectedPhotoItemList
   * and photoLog have already been set.
   */
  public static final void injectArguments(@NonNull VLOPhotoLogEditorFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args != null && args.containsKey("selectedPhotoItemList")) {
      target.selectedPhotoItemList = args.getParcelableArrayList("selectedPhotoItemList");
    }
    if (args != null && args.containsKey("photoLog")) {
      target.photoLog = args.getParcelable("photoLog");
    }
    if (!args.containsKey("travel")) {
      throw new IllegalStateException("required argument travel is not set");
    }
    target.travel = args.getParcelable("travel");
    if (args != null && args.containsKey("type")) {
      target.type = (VLOPhotoLogEditorFragment.Type) args.getSerializable("type");
    }
    if (!args.containsKey("user")) {
      throw new IllegalStateException("required argument user is not set");
    }
    target.user = args.getParcelable("user");
    if (args != null && args.containsKey("lastLog")) {
      target.lastLog = args.getParcelable("lastLog");
    }
  }

  @NonNull
  public VLOPhotoLogEditorFragment build() {
    VLOPhotoLogEditorFragment fragment = new VLOPhotoLogEditorFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a subclass instance receive the same arguments, returned with its own type so callers
   * need no cast.
   */
  @NonNull
  public <F extends VLOPhotoLogEditorFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
