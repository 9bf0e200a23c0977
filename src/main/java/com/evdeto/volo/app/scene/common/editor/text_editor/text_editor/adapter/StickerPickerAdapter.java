/*
 * Supplies a view pager with two sticker picker pages, each a picker fragment built for one page
 * index.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker.VLOTextEditorStickerPickerFragment;
import com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker.VLOTextEditorStickerPickerFragmentBuilder;

public class StickerPickerAdapter extends FragmentPagerAdapter {
  /**
   * Page count; the two constants below serve both as page positions and as the index passed to
   * each picker fragment builder.
   */
  public final static int NUM_ITEMS = 2;
  final public static int STICKER_PICKER_GUILLAUNME = 0;
  final public static int STICKER_PICKER_PAOLO = 1;

  public StickerPickerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  @Override
  public int getCount() {
    return NUM_ITEMS;
  }

  // Returns the fragment to display for that page
  @Override
  public Fragment getItem(int position) {
    // Any position other than 0 or 1 falls through the switch and returns null.
    VLOTextEditorStickerPickerFragment fragment = null;
    switch (position) {
      case STICKER_PICKER_GUILLAUNME:
        fragment = new VLOTextEditorStickerPickerFragmentBuilder(STICKER_PICKER_GUILLAUNME).build();
        break;
      case STICKER_PICKER_PAOLO:
        fragment = new VLOTextEditorStickerPickerFragmentBuilder(STICKER_PICKER_PAOLO).build();
        break;
    }
    return fragment;
  }
}
