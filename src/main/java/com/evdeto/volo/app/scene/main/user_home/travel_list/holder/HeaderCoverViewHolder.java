/*
 * Shows a user-home header made of a cover image and a circular profile image, and shrinks and
 * fades the profile image as the list scrolls. The constructor binds the views and records the
 * profile image's starting top margin. onSetValues loads both images from the item's URLs.
 * setParallaxScroll moves the image relative to that recorded margin.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.HeaderItem;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeaderCoverViewHolder extends RecyclerView.ViewHolder {

	private Context context;

	@Bind(R.id.image_user_home_header_cover) ImageView userHomeHeadercoverImage;
	@Bind(R.id.image_user_profile) CircleImageView userProfileImage;

	private RelativeLayout.LayoutParams layoutParams;

	private int profileImgTopMargin = 0;

	public HeaderCoverViewHolder(Context context, View v) {
		super(v);

		this.context = context;

		ButterKnife.bind(this, v);

		// This must run after ButterKnife.bind, which fills userProfileImage, and the cast expects
		// a RelativeLayout parent. The same params object is kept so setParallaxScroll can change
		// and reapply it.
		layoutParams = (RelativeLayout.LayoutParams)userProfileImage.getLayoutParams();
		profileImgTopMargin = layoutParams.topMargin;
	}

	public void onSetValues(HeaderItem headerItem) {
		// glide : user home header cover image
		if (headerItem.getCoverImgUrl() != null) {
			// A null URL starts no load, so the view keeps whatever it showed before.
			Glide.with(context).load(headerItem.getCoverImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(userHomeHeadercoverImage);
		}

		// glide : user home profile image
		if (headerItem.getUserImgUrl() != null) {
			Glide.with(context).load(headerItem.getUserImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(userProfileImage);
		}

	}

	public void setParallaxScroll(float percentage, float offset) {
		// The margin is worked out from the saved baseline on every call, so repeated scrolls do
		// not add up. The cast applies to offset before the halving: an offset of 50.7 gives 50/2
		// = 25 px above the base margin.
		layoutParams.topMargin = profileImgTopMargin - (int)offset/2;
		userProfileImage.setLayoutParams(layoutParams);

		// A percentage of 0 keeps full size and opacity, 0.5 gives half scale and half alpha, and
		// 1 makes the image zero-sized and fully transparent.
		userProfileImage.setScaleX(1 - percentage * 1f);
		userProfileImage.setScaleY(1 - percentage * 1f);
		userProfileImage.setAlpha(1 - percentage * 1f);
	}
}
