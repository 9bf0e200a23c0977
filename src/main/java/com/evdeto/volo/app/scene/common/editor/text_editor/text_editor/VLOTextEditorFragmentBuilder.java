/*
 * Packs the text editor fragment's arguments into a Bundle under fixed string keys and reads them
 * back into the fragment's fields. A caller creates the builder with travel and user, chains any
 * optional setters, then calls build, which gives the fragment that Bundle. The fragment later
 * calls injectArguments, whose keys must match the ones the setters write.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOTextLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

/**
 * travel and user are required and set in the constructor. lastLog, textLog and type are optional
 * setters.
 */
public final class VLOTextEditorFragmentBuilder {
  private final Bundle mArguments;

  public VLOTextEditorFragmentBuilder(@NonNull VLOTravel travel, @NonNull VLOUser user) {
    mArguments = new Bundle();
    mArguments.putParcelable("travel",  travel);

    mArguments.putParcelable("user",  user);
  }

  public static @NonNull VLOTextEditorFragment newVLOTextEditorFragment(
      @NonNull VLOTravel travel, @NonNull VLOUser user) {
    // Shortcut for a new editor that needs no optional arguments.
    return new VLOTextEditorFragmentBuilder(travel, user)
            .build();
  }

  public VLOTextEditorFragmentBuilder lastLog(@NonNull VLOLog value) {
    mArguments.putParcelable("lastLog",  value);
    return this;
  }

  public VLOTextEditorFragmentBuilder textLog(@NonNull VLOTextLog value) {
    mArguments.putParcelable("textLog",  value);
    return this;
  }

  public VLOTextEditorFragmentBuilder type(@NonNull VLOTextEditorFragment.Type value) {
    // The enum is stored with putSerializable, so injectArguments reads it back with
    // getSerializable and a cast.
    mArguments.putSerializable("type",  value);
    return this;
  }

  /**
   * Copies the bundle into the fragment's fields. Throws IllegalStateException when there is no
   * bundle or travel or user is missing. Absent optional keys leave the field defaults (null).
   */
  public static final void injectArguments(@NonNull VLOTextEditorFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args != null && args.containsKey("lastLog")) {
      target.lastLog = (VLOLog) args.getParcelable("lastLog");
    }

    if (args != null && args.containsKey("textLog")) {
      target.textLog = (VLOTextLog) args.getParcelable("textLog");
    }

    // A missing travel or user throws only after lastLog and textLog have already been copied into
    // the target.
    if(!args.containsKey("travel")) {
      throw new IllegalStateException("required argument travel is not set");
    }
    target.travel = (VLOTravel) args.getParcelable("travel");

    if (args != null && args.containsKey("type")) {
      target.type = (VLOTextEditorFragment.Type) args.getSerializable("type");
    }

    if(!args.containsKey("user")) {
      throw new IllegalStateException("required argument user is not set");
    }
    target.user = (VLOUser) args.getParcelable("user");

  }

  public @NonNull VLOTextEditorFragment build() {
    VLOTextEditorFragment fragment = new VLOTextEditorFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Takes a fragment the caller already made, such as a subclass, and returns it as F, so no cast
   * is needed.
   */
  public @NonNull <F extends VLOTextEditorFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
