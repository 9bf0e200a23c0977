/*
 * Supplies the pages of a ViewPager for one sticker set. Each page is a new cell fragment built
 * through VLOTextEditorStickerPickerCellFragmentBuilder, so the cell number and the set travel in
 * the fragment's arguments.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker_cell.VLOTextEditorStickerPickerCellFragmentBuilder;

/**
 * Pages of one sticker set: page p shows cell (startCell + p) of the set `type`, cellCount pages
 * in all.
 */
public class StickerPickerCellAdapter extends FragmentPagerAdapter {

    private final int type;
    private final int startCell;
    private final int cellCount;

    public StickerPickerCellAdapter(FragmentManager fragmentManager, int type, int startCell, int cellCount) {
        super(fragmentManager);
        this.type = type;
        this.startCell = startCell;
        this.cellCount = cellCount;
    }

    @Override
    public int getCount() {
        return cellCount;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet. With
        // startCell 3, position 2 builds cell 5.
        return new VLOTextEditorStickerPickerCellFragmentBuilder(startCell + position, type).build();
    }
}
