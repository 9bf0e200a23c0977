/*
 * Feeds a sectioned RecyclerView grid from a single PhotoDirItem. Each PhotoDateItem in its list
 * becomes one section, made of a date header, one cell per PhotoItem and a footer. The base
 * adapter asks getSectionCount and getItemCountForSection for the layout, then calls the create
 * and bind methods. It passes section-relative positions, which are used directly as indexes into
 * the nested lists. The picker Type given at construction is handed to every item cell so the cell
 * can decide whether to show a selection badge. New data arrives through setPhotoDateItemList,
 * which replaces the list and redraws everything.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragment;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.holder.PhotoItemFooterViewHolder;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.holder.PhotoItemHeaderViewHolder;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.holder.PhotoItemViewHolder;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDateItem;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDirItem;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoSectionAdapter extends SectionedRecyclerViewAdapter<PhotoItemHeaderViewHolder, PhotoItemViewHolder, PhotoItemFooterViewHolder>{

    protected Context context = null;

    /**
     * Created here and never reassigned, so the adapter keeps one PhotoDirItem for its whole life,
     * and setPhotoDateItemList only swaps the list held inside it.
     */
    private PhotoDirItem photoDirItem = new PhotoDirItem();

    private VLOPHAssetsPickerFragment.Type type;

    public PhotoSectionAdapter(Context context, VLOPHAssetsPickerFragment.Type type) {
        super();

        this.context = context;
        this.type = type;
    }

    @Override
    protected int getItemCountForSection(int section) {
        return photoDirItem != null ? photoDirItem.getPhotoDateItemList().get(section).getPhotoItemList().size() : 0;
    }

    @Override
    protected int getSectionCount() {
        return photoDirItem != null ? photoDirItem.getPhotoDateItemList().size() : 0;
    }

    /**
     * Every section gets a footer, so each date group ends with an item_photo_footer row whose
     * bind changes nothing.
     */
    @Override
    protected boolean hasFooterInSection(int section) {
        return true;
    }

    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    @Override
    protected PhotoItemHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_photo_header, parent, false);
        return new PhotoItemHeaderViewHolder(context, view);
    }

    @Override
    protected PhotoItemFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_photo_footer, parent, false);
        return new PhotoItemFooterViewHolder(view);
    }

    @Override
    protected PhotoItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_photo, parent, false);
        return new PhotoItemViewHolder(context, view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(PhotoItemHeaderViewHolder holder, int section) {

        PhotoDateItem photoDateItem = photoDirItem.getPhotoDateItemList().get(section);
        holder.onSetValues(photoDateItem, section);
    }

    @Override
    protected void onBindSectionFooterViewHolder(PhotoItemFooterViewHolder holder, int section) {
        holder.onSetValues();
    }

    @Override
    protected void onBindItemViewHolder(PhotoItemViewHolder holder, int section, int position) {
        // Both indexes are relative: section 1, position 2 reads the third PhotoItem of the second
        // date group.
        PhotoItem photoItem = photoDirItem.getPhotoDateItemList().get(section).getPhotoItemList().get(position);
        holder.onSetValues(photoItem, section, position, type);
    }

    public void setPhotoDateItemList(List<PhotoDateItem> photoDateItemList){
        // The argument is cast to ArrayList, so callers must pass an ArrayList or this throws
        // ClassCastException; notifyDataSetChanged then rebinds all headers, cells and footers.
        photoDirItem.setPhotoDateItemList((ArrayList<PhotoDateItem>) photoDateItemList);
        notifyDataSetChanged();
    }
}
