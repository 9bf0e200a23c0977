/*
 * Collects the picker's optional arguments in a Bundle and attaches it to a fragment, and
 * injectArguments copies them back into the fragment's fields. Each setter stores its value under
 * a key equal to the field name: Parcelable models go in with putParcelable and the two enums with
 * putSerializable. injectArguments reads a key only when it is present, so an argument that was
 * never set leaves its field untouched.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.app.scene.common.editor.photo_log_editor.VLOPhotoLogEditorFragment;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

public final class VLOPHAssetsPickerFragmentBuilder {
  /**
   * Filled by the setters. Calling a setter twice keeps the last value for its key.
   */
  private final Bundle mArguments = new Bundle();

  public VLOPHAssetsPickerFragmentBuilder lastLog(@NonNull
      VLOLog lastLog) {
    mArguments.putParcelable("lastLog", lastLog);
    return this;
  }

  public VLOPHAssetsPickerFragmentBuilder photoEditorType(@NonNull
      VLOPhotoLogEditorFragment.Type photoEditorType) {
    mArguments.putSerializable("photoEditorType", photoEditorType);
    return this;
  }

  public VLOPHAssetsPickerFragmentBuilder photoLog(@NonNull
      VLOPhotoLog photoLog) {
    mArguments.putParcelable("photoLog", photoLog);
    return this;
  }

  public VLOPHAssetsPickerFragmentBuilder selectedPhotoItemList(@NonNull
      ArrayList<PhotoItem> selectedPhotoItemList) {
    mArguments.putParcelableArrayList("selectedPhotoItemList", selectedPhotoItemList);
    return this;
  }

  public VLOPHAssetsPickerFragmentBuilder travel(@NonNull
      VLOTravel travel) {
    mArguments.putParcelable("travel", travel);
    return this;
  }

  public VLOPHAssetsPickerFragmentBuilder type(@NonNull
      VLOPHAssetsPickerFragment.Type type) {
    mArguments.putSerializable("type", type);
    return this;
  }

  public VLOPHAssetsPickerFragmentBuilder user(@NonNull
      VLOUser user) {
    mArguments.putParcelable("user", user);
    return this;
  }

  /**
   * Does nothing when the fragment has no arguments. The keys must match the setter keys exactly,
   * because a key renamed on one side only would leave its field null without any error.
   */
  public static final void injectArguments(@NonNull VLOPHAssetsPickerFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args != null && args.containsKey("selectedPhotoItemList")) {
      fragment.selectedPhotoItemList = args.getParcelableArrayList("selectedPhotoItemList");
    }
    if (args != null && args.containsKey("photoEditorType")) {
      fragment.photoEditorType = (VLOPhotoLogEditorFragment.Type) args.getSerializable("photoEditorType");
    }
    if (args != null && args.containsKey("photoLog")) {
      fragment.photoLog = (VLOPhotoLog) args.getParcelable("photoLog");
    }
    if (args != null && args.containsKey("travel")) {
      fragment.travel = (VLOTravel) args.getParcelable("travel");
    }
    if (args != null && args.containsKey("type")) {
      fragment.type = (VLOPHAssetsPickerFragment.Type) args.getSerializable("type");
    }
    if (args != null && args.containsKey("user")) {
      fragment.user = (VLOUser) args.getParcelable("user");
    }
    if (args != null && args.containsKey("lastLog")) {
      fragment.lastLog = (VLOLog) args.getParcelable("lastLog");
    }
  }

  @NonNull
  public VLOPHAssetsPickerFragment build() {
    VLOPHAssetsPickerFragment fragment = new VLOPHAssetsPickerFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLOPHAssetsPickerFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
