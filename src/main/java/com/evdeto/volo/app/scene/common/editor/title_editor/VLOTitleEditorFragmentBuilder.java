/*
 * Packs a title-editor fragment's inputs into a Bundle and later unpacks them into the fragment's
 * fields. The constructor stores the two required values, travel and user, and lastLog, titleLog
 * and type are optional chained setters. build attaches the Bundle as the fragment's arguments.
 * injectArguments is the reverse step: it runs on a fragment that already has its arguments and
 * reads each value back under the same string key.
 */
package com.evdeto.volo.app.scene.common.editor.title_editor;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOTitleLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

public final class VLOTitleEditorFragmentBuilder {
  /**
   * One Bundle per builder: every setter writes into it, and each build call hands this same
   * instance to setArguments.
   */
  private final Bundle mArguments = new Bundle();

  public VLOTitleEditorFragmentBuilder(@NonNull VLOTravel travel, @NonNull VLOUser user) {
    mArguments.putParcelable("travel", travel);
    mArguments.putParcelable("user", user);
  }

  /**
   * Creates a new instance of {@link VLOTitleEditorFragment} with the provided arguments and returns it as {@link VLOTitleEditorFragment}.
   *
   * @see VLOTitleEditorFragment 
   */
  @NonNull
  public static VLOTitleEditorFragment newVLOTitleEditorFragment(@NonNull VLOTravel travel,
      @NonNull VLOUser user) {
    return new VLOTitleEditorFragmentBuilder(travel, user).build();
  }

  public VLOTitleEditorFragmentBuilder lastLog(@NonNull VLOLog lastLog) {
    mArguments.putParcelable("lastLog", lastLog);
    return this;
  }

  public VLOTitleEditorFragmentBuilder titleLog(@NonNull VLOTitleLog titleLog) {
    mArguments.putParcelable("titleLog", titleLog);
    return this;
  }

  /**
   * Stored as Serializable rather than Parcelable, so injectArguments must read it back with
   * getSerializable.
   */
  public VLOTitleEditorFragmentBuilder type(@NonNull VLOTitleEditorFragment.Type type) {
    mArguments.putSerializable("type", type);
    return this;
  }

  /**
   * Injects the arguments, as specified in the builder, to the given object.
   *
   * <p>Note that the object <b>must</b> have been provided with
   * {@link com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorFragmentBuilder} before calling this method.</p>
   *
   * @param target Target object
   */
  public static final void injectArguments(@NonNull VLOTitleEditorFragment target) {
    // Keys must match the ones written above exactly; a renamed key leaves an optional field
    // silently unset or makes a required one throw.
    Bundle extras = target.getArguments();
    if (extras == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Optional values are copied only when their key is present, so an absent key leaves the
    // field's current value untouched.
    if (extras != null && extras.containsKey("titleLog")) {
      target.titleLog = (com.evdeto.volo.repository.data.model.VLOTitleLog) extras.getParcelable("titleLog");
    }
    // A missing required key throws IllegalStateException, e.g. for a fragment given a Bundle that
    // has "travel" but no "user".
    if (!extras.containsKey("travel")) {
      throw new IllegalStateException("required argument travel is not set");
    }
    target.travel = (com.evdeto.volo.repository.data.model.VLOTravel) extras.getParcelable("travel");
    if (extras != null && extras.containsKey("type")) {
      target.type = (com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorFragment.Type) extras.getSerializable("type");
    }
    if (!extras.containsKey("user")) {
      throw new IllegalStateException("required argument user is not set");
    }
    target.user = (com.evdeto.volo.repository.data.model.VLOUser) extras.getParcelable("user");
    if (extras != null && extras.containsKey("lastLog")) {
      target.lastLog = (com.evdeto.volo.repository.data.model.VLOLog) extras.getParcelable("lastLog");
    }
  }

  @NonNull
  public VLOTitleEditorFragment build() {
    VLOTitleEditorFragment fragment = new VLOTitleEditorFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller pass its own instance, including a subclass, and get it back typed as F with the
   * arguments attached.
   */
  @NonNull
  public <F extends VLOTitleEditorFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
