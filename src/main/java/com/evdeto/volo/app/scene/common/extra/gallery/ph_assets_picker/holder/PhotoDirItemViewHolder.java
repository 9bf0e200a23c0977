/*
 * Renders one folder row in an EasyAdapter list, taking its layout from the LayoutId annotation
 * and filling its fields through ViewId. onSetValues draws the thumbnail, folder name and photo
 * count from a PhotoDirItem. onSetListeners wires the row click to whatever PhotoDirItemListener
 * the adapter supplies.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDateItem;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDirItem;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;
import com.evdeto.volo.component.utility.Utility;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(R.layout.item_photo_dir)
public class PhotoDirItemViewHolder extends ItemViewHolder<PhotoDirItem> {

    public static interface PhotoDirItemListener {
        void onPhotoDirItemClicked(PhotoDirItem photoDirItem);
    }

    @ViewId(R.id.llayout_photo_dir_item)
    LinearLayout photoDirItemLayout;

    @ViewId(R.id.img_first_photo_in_dir)
    ImageView firstPhotoInDirImg;

    @ViewId(R.id.text_photo_dir_name)
    TextView photoDirNameText;

    @ViewId(R.id.text_photo_log_count)
    TextView photoCountText;

    public PhotoDirItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(PhotoDirItem photoDirItem, PositionInfo positionInfo) {

        // Only the first row gets a 10dp top margin, leaving space above the list. Every other row
        // resets the margin to 0 because views are recycled. The cast assumes the row sits
        // directly in a RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)photoDirItemLayout.getLayoutParams();
        if(positionInfo.isFirst()) {
            params.topMargin = Utility.convertDpToPx(getContext(), 10);
        } else {
            params.topMargin = 0;
        }
        photoDirItemLayout.setLayoutParams(params);

        // Takes index 1 of the first date group, the same one-item offset that the count below and
        // the section-0 header apply. The image is resized to a 62dp square, and its source data
        // is disk-cached.
        Glide.with(getContext())
                .load(photoDirItem.getPhotoDateItemList().get(0).getPhotoItemList().get(1).getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Utility.convertDpToPx(getContext(),62), Utility.convertDpToPx(getContext(),62))
                .into(firstPhotoInDirImg);
        photoDirNameText.setText(photoDirItem.getDirName());

        // Sums cells across all date groups and shows one less: two groups of 5 and 3 display 7.
        int photoCount = 0;
        for (int i=0; i<photoDirItem.getPhotoDateItemList().size(); i++ ) {
            photoCount += photoDirItem.getPhotoDateItemList().get(i).getPhotoItemList().size();
        }
        photoCountText.setText(String.valueOf(photoCount - 1));

    }

    @Override
    public void onSetListeners() {

        photoDirItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is optional; with none registered, the click does nothing.
                PhotoDirItemListener listener = getListener(PhotoDirItemListener.class);
                if(listener != null) {
                    listener.onPhotoDirItemClicked(getItem());
                }

            }
        });

    }
}
