/*
 * Displays photos in a three-column grid split into date sections, using an adapter built for the
 * chosen picker type. Nothing is wired at inflation. initPhotoList creates the PhotoSectionAdapter
 * and the grid layout manager and attaches them to the recycler. For that reason
 * setPhotoDateItemList and refreshPhotoList need initPhotoList to have run first. refreshPhotoList
 * redraws the whole grid after the items change.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.layout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragment;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.adapter.PhotoSectionAdapter;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDateItem;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class PhotoListLayout extends BaseRelativeLayout implements PhotoListInterface {

    public interface PhotoListLayoutListener {


    }

    @Bind(R.id.recycler_photo_list)
    RecyclerView photoListRecycler;

    private PhotoSectionAdapter photoAdapter;

    private PhotoListLayoutListener listener;


    public PhotoListLayout(Context context) {
        super(context);
    }

    public PhotoListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }


    @Override
    protected int getLayoutRes() {
        return R.layout.layout_photo_list;
    }

    @Override
    public void initPhotoList(VLOPHAssetsPickerFragment.Type pickerType) {
        photoAdapter = new PhotoSectionAdapter(getContext(), pickerType);

        // The span lookup gives each header all 3 spans and each photo 1 span. A section of 7
        // photos therefore fills rows of 3, 3 and 1 beneath its header.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

        // Section headers span the full row of the grid
        final SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(photoAdapter, layoutManager);
        layoutManager.setSpanSizeLookup(lookup);

        photoListRecycler.setLayoutManager(layoutManager);
        photoListRecycler.setHasFixedSize(true);
        photoListRecycler.setAdapter(photoAdapter);
    }

    @Override
    public void setPhotoDateItemList(List<PhotoDateItem> photoDateItemList) {
        photoAdapter.setPhotoDateItemList(photoDateItemList);
    }

    @Override
    public void refreshPhotoList() {
        photoAdapter.notifyDataSetChanged();
    }

    public void setPhotoListLayoutListener(PhotoListLayoutListener listener) {
        this.listener = listener;
    }
}
