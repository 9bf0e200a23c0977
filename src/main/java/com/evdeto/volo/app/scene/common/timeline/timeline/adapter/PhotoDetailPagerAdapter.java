/*
 * Serves the photo detail ViewPager with zoomable GestureImageView pages built on
 * RecyclePagerAdapter's view recycling. Pages exist only while the adapter is activated; until
 * setActivated(true), getCount reports 0. Each bound page loads its photo through Glide, either
 * from a local file or from the stored name used directly as the load source. Decoding is sized to
 * half the display.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoDetailItem;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.util.List;

public class PhotoDetailPagerAdapter extends RecyclePagerAdapter<PhotoDetailPagerAdapter.ViewHolder> {

    private final ViewPager viewPager;
    private final List<PhotoDetailItem> photoDetailItemList;

    private boolean isViewMode;
    private boolean activated;

    public PhotoDetailPagerAdapter(ViewPager viewPager, List<PhotoDetailItem> photoDetailItemList, boolean isViewMode) {
        this.viewPager = viewPager;
        this.photoDetailItemList = photoDetailItemList;
        this.isViewMode = isViewMode;
    }

    @Override
    public int getCount() {
        // Reports 0 pages while deactivated or when the list is null, so the pager stays empty
        // rather than failing on a missing list.
        return activated && photoDetailItemList != null ? photoDetailItemList.size() : 0;
    }

    @Override
    public PhotoDetailPagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup container) {
        ViewHolder holder = new ViewHolder(container);
        // Setup runs once per new holder, not per bind, so recycled pages keep these gesture
        // settings: fitted inside and centred, zoom up to 4x, double tap on, rotation off.
        holder.image.getController().enableScrollInViewPager(viewPager);    // Enable ViewPager scrolling for our gesture image
        holder.image.getController().getSettings() // Setup gesture image
                .setFitMethod(Settings.Fit.INSIDE)
                .setGravity(Gravity.CENTER)
                .setFillViewport(true)
                .setMaxZoom(4f)
                .setDoubleTapEnabled(true)
                .setRotationEnabled(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoDetailPagerAdapter.ViewHolder holder, int position) {
        // Local items are read with VLOUtility.readFile under "photo"; other items pass the file
        // name straight to Glide.
        showImage(holder.image, photoDetailItemList.get(position).isLocalPath(), photoDetailItemList.get(position).getImageFileName());
    }

    /**
     * Items are only shown while activated; a change of the state reloads the pager.
     */
    public void setActivated(boolean activated) {
        // Skips notifyDataSetChanged when the state does not change, so repeated calls with the
        // same value do not reload the pages.
        if (this.activated != activated) {
            this.activated = activated;
            notifyDataSetChanged();
        }
    }

    /**
     * Loads the image with Glide at half the display size.
     */
    private void showImage(ImageView image, boolean isLocalPath, String imageFileName) {

        DisplayMetrics displayMetrics = image.getResources().getDisplayMetrics();

        final int displayWidth = displayMetrics.widthPixels;
        final int displayHeight = displayMetrics.heightPixels;

        // DiskCacheStrategy.SOURCE keeps the source data in Glide's disk cache rather than the
        // resized result.
        Glide.with(image.getContext())
                .load(isLocalPath ? VLOUtility.readFile("photo", imageFileName) : imageFileName)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new BitmapImageViewTarget(image) {
                    @Override
                    public void getSize(SizeReadyCallback cb) {
                        // Once the base target reports a size, the measured view size is ignored
                        // and half the display is passed on; for example, a 1080x1920 display asks
                        // Glide for 540x960.
                        super.getSize((width, height) -> cb.onSizeReady(displayWidth / 2, displayHeight / 2));
                    }
                });
    }

    /**
     * View holder with image view for pager adapter
     */
    public static class ViewHolder extends RecyclePagerAdapter.ViewHolder {
        final GestureImageView image;

        ViewHolder(ViewGroup container) {
            super(new GestureImageView(container.getContext()));
            // The GestureImageView created in the constructor is the holder's itemView, so the
            // cast always matches.
            image = (GestureImageView) itemView;
        }
    }

    public static ImageView getImage(PhotoDetailPagerAdapter.ViewHolder holder) {
        // The parameter is already this ViewHolder type, so the check fails only for a null
        // holder, which returns null.
        if (holder instanceof PhotoDetailPagerAdapter.ViewHolder) {
            return holder.image;
        } else {
            return null;
        }
    }
}
