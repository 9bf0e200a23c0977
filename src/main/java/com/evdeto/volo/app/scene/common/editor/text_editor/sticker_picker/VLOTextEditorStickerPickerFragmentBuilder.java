/*
 * Generated FragmentArgs helper that stores the required int type in a Bundle under the key
 * "type". It attaches that Bundle to a new or given fragment, and injectArguments reads it back
 * into the fragment's type field.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker;

import android.os.Bundle;
import android.support.annotation.NonNull;

@SuppressWarnings("ALL")
public final class VLOTextEditorStickerPickerFragmentBuilder {
  private final Bundle mArguments;

  public VLOTextEditorStickerPickerFragmentBuilder(int type) {
    mArguments = new Bundle();
    mArguments.putInt("type", type);
  }

  @NonNull
  public static VLOTextEditorStickerPickerFragment newVLOTextEditorStickerPickerFragment(int type) {
    return new VLOTextEditorStickerPickerFragmentBuilder(type).build();
  }

  public static final void injectArguments(@NonNull VLOTextEditorStickerPickerFragment fragment) {
    Bundle args = fragment.getArguments();
    // A missing bundle and a missing key each fail with IllegalStateException, so a fragment
    // created without the builder cannot silently run with a default type of 0.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.type = args.getInt("type");
  }

  @NonNull
  public VLOTextEditorStickerPickerFragment build() {
    VLOTextEditorStickerPickerFragment fragment = new VLOTextEditorStickerPickerFragment();
    // The same Bundle instance is attached on every build call, so fragments built from one
    // builder share it.
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLOTextEditorStickerPickerFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
