/*
 * Shows photo directories as a vertical scrolling list and reports taps on them to a registered
 * listener. Once inflation finishes, the layout builds a SmartRecyclerAdapter of
 * PhotoDirItemViewHolder rows, with itself as the row listener, and attaches it to the recycler
 * through a linear layout manager. Callers then push items through setPhotoDirItemList. A tap on a
 * row reaches onPhotoDirItemClicked here and is passed on unchanged to the
 * PhotoDirListLayoutListener.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.holder.PhotoDirItemViewHolder;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDirItem;

import java.util.Collections;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.helper.SmartRecyclerAdapter;

public class PhotoDirListLayout extends BaseRelativeLayout implements PhotoDirListInterface, PhotoDirItemViewHolder.PhotoDirItemListener {

    public interface PhotoDirListLayoutListener {

        void onPhotoDirItemClicked(PhotoDirItem item);
    }

    @Bind(R.id.recycler_photo_dir_list)
    RecyclerView photoDirListRecycler;

    /**
     * Created in initPhotoList and null until inflation finishes, so setPhotoDirItemList can only
     * be called after that.
     */
    private SmartRecyclerAdapter photoDirItemAdapter;

    private PhotoDirListLayoutListener listener;

    public PhotoDirListLayout(Context context) {
        super(context);
    }

    public PhotoDirListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initPhotoList();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.layout_photo_dir_list;
    }

    @Override
    public void setPhotoDirItemList(List<PhotoDirItem> photoDirItemList) {
        photoDirItemAdapter.setItems(photoDirItemList);
        photoDirItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotoDirItemClicked(PhotoDirItem photoDirItem) {
        // Passes the tap straight through, so a listener must be registered before any row is
        // tapped.
        listener.onPhotoDirItemClicked(photoDirItem);
    }

    public void setPhotoDirListLayoutListener(PhotoDirListLayoutListener listener) {
        this.listener = listener;
    }

    private void initPhotoList() {
        // Starts empty; items are supplied later through setPhotoDirItemList
        photoDirItemAdapter = new SmartRecyclerAdapter<>(getContext(), PhotoDirItemViewHolder.class,
                Collections.emptyList(), this);

        // A fixed size tells RecyclerView that changes to the adapter's contents do not alter its
        // own dimensions, so it can skip re-measuring itself.
        photoDirListRecycler.setHasFixedSize(true);
        photoDirListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        photoDirListRecycler.setAdapter(photoDirItemAdapter);
    }
}
