/*
 * Binds one square grid cell for a PhotoItem and reports taps on it. onSetValues stores the item
 * and sets the selection badge from the picker Type. It also turns section 0 position 0 into the
 * camera cell, toggles the stroke overlay, sets column spacing and loads the thumbnail with Glide.
 * onClick posts a PhotoItemClickEvent with the item bound last, so a recycled cell reports its
 * current content; before the first bind the payload is null.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragment;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.event.PhotoItemClickEvent;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;
import com.evdeto.volo.component.utility.Utility;

public class PhotoItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final int IMAGE_WIDTH_HEIGHT_DP = 118;

    private Context context;

    @Bind(R.id.img_camera)
    ImageView cameraImg;

    @Bind(R.id.img_photo)
    ImageView photoImg;

    @Bind(R.id.img_stoke)
    ImageView stokeImg;

    @Bind(R.id.text_select_count)
    TextView selectCountText;

    /**
     * Replaced on every bind and read by onClick.
     */
    private PhotoItem photoItem;

    public PhotoItemViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;

        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VoloApplication.getEventBus().post(new PhotoItemClickEvent(PhotoItemClickEvent.Type.PHOTO_ITEM_CLICK, photoItem));
    }

    public void onSetValues(PhotoItem photoItem, int section, int position, VLOPHAssetsPickerFragment.Type type) {
        this.photoItem = photoItem;

        // SINGLE hides the badge. Both multiple types show it: empty on the normal background when
        // unselected, or showing the count on the selected background. Any other type leaves the
        // badge as the recycled view had it.
        if(type == VLOPHAssetsPickerFragment.Type.PH_ASSETS_PICKER_SINGLE) {
            selectCountText.setVisibility(View.GONE);
        } else if(type == VLOPHAssetsPickerFragment.Type.PH_ASSETS_PICKER_MULTIPLE || type == VLOPHAssetsPickerFragment.Type.PH_ASSETS_PICKER_MULTIPLE_MORE) {
            selectCountText.setVisibility(View.VISIBLE);

            if(photoItem.getSelectCount() == 0) {
                selectCountText.setText("");
                selectCountText.setBackgroundResource(R.drawable.btn_photo_normal);
            } else {
                selectCountText.setText(String.valueOf(photoItem.getSelectCount()));
                selectCountText.setBackgroundResource(R.drawable.btn_photo_seleted);
            }
        }

        // Runs after the badge step so the camera cell's badge stays hidden even in multiple mode.
        // Every other cell hides the camera views again, because holders are reused.
        if(section == 0 && position == 0) {
            cameraImg.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.text_camera_word).setVisibility(View.VISIBLE);
            selectCountText.setVisibility(View.GONE);
        } else {
            cameraImg.setVisibility(View.GONE);
            itemView.findViewById(R.id.text_camera_word).setVisibility(View.GONE);
        }

        if(photoItem.isTakePictureItem()) {
            stokeImg.setVisibility(View.VISIBLE);
        } else {
            stokeImg.setVisibility(View.GONE);
        }

        // Spreads a 2dp gap across three columns, using the position within the section. Position
        // 4 gives 4 % 3 = 1, so 1dp on each side, while columns 0 and 2 take 2dp only on the side
        // toward the middle.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)photoImg.getLayoutParams();
        if(position % 3 == 0) {

            Logger.i("position : " + position);
            params.leftMargin = 0;
            params.rightMargin = Utility.convertDpToPx(context, 2);

        } else if(position % 3 == 1) {

            params.leftMargin = Utility.convertDpToPx(context, 1);
            params.rightMargin = Utility.convertDpToPx(context, 1);

        } else if(position % 3 == 2) {
            params.leftMargin = Utility.convertDpToPx(context, 2);
            params.rightMargin = 0;
        }

        photoImg.setLayoutParams(params);

        // Center-cropped and resized to a 118dp square, with the original file data disk-cached.
        Glide
                .with(context)
                .load(photoItem.getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .override(Utility.convertDpToPx(context, IMAGE_WIDTH_HEIGHT_DP), Utility.convertDpToPx(context, IMAGE_WIDTH_HEIGHT_DP))
                .into(photoImg);
    }
}
