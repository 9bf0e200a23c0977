/*
 * Carries the cell fragment's two int arguments, cell and type, in a Bundle. The constructor fills
 * it, build attaches it to a new or given fragment, and injectArguments later copies the values
 * back into the fragment's fields.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker_cell;

import android.os.Bundle;
import android.support.annotation.NonNull;

@SuppressWarnings("ALL")
public final class VLOTextEditorStickerPickerCellFragmentBuilder {
  private final Bundle mArguments;

  /**
   * Stores type under "type" and cell under "cell", the keys injectArguments reads back.
   */
  public VLOTextEditorStickerPickerCellFragmentBuilder(int cell, int type) {
    mArguments = new Bundle();
    mArguments.putInt("cell", cell);
    mArguments.putInt("type", type);
  }

  @NonNull
  public static VLOTextEditorStickerPickerCellFragment newVLOTextEditorStickerPickerCellFragment(int cell, int type) {
    // A shortcut for a single fragment; the adapter calls the constructor and build directly
    // instead.
    return new VLOTextEditorStickerPickerCellFragmentBuilder(cell, type).build();
  }

  /**
   * Must run before the fields are read. Throws IllegalStateException when the bundle or a key is
   * missing.
   */
  public static final void injectArguments(@NonNull VLOTextEditorStickerPickerCellFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // containsKey is checked because getInt returns 0 for an absent key, and 0 is a valid page
    // index.
    if (!args.containsKey("cell")) {
      throw new IllegalStateException("required argument cell is not set");
    }
    fragment.cell = args.getInt("cell");
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.type = args.getInt("type");
  }

  @NonNull
  public VLOTextEditorStickerPickerCellFragment build() {
    VLOTextEditorStickerPickerCellFragment fragment = new VLOTextEditorStickerPickerCellFragment();
    // The framework keeps the arguments when it recreates the fragment, so cell and type survive
    // where plain fields set from outside would not.
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLOTextEditorStickerPickerCellFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
