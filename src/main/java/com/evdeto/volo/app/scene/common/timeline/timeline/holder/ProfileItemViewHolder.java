/*
 * Fills one timeline row that shows a user profile. onSetValues reads the item through
 * getProfileItem to toggle the top and bottom separator views, load the avatar and set three text
 * fields. Tapping the profile row posts a MoveTravelListEvent on the application event bus,
 * carrying the user position from the same item.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.MoveTravelListEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;

public class ProfileItemViewHolder extends TimelineBaseViewHolder {

    @Bind(R.id.llayout_profile) LinearLayout profileLayout;

    @Bind(R.id.view_first_line) View firstLineView;
    @Bind(R.id.img_user_profile) ImageView userProfileImg;
    @Bind(R.id.text_user_displayname) TextView userDisplaynameText;
    @Bind(R.id.text_user_url) TextView userUrlText;
    @Bind(R.id.text_user_description) TextView userDescriptionText;
    @Bind(R.id.view_last) View lastView;


    public ProfileItemViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void onSetValues(TimelineBaseItem timelineBaseItem, int position, boolean isViewMode, boolean isOrderChangeMode, boolean isSelectedItem, boolean isOrderChangeModeSelectedNextItem) {
        // timelineBaseItem is not used directly in this method, so every value set below comes
        // through getProfileItem after the base call has run.
        super.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, isSelectedItem, isOrderChangeModeSelectedNextItem);

        // Each branch sets the separator's visibility explicitly, so a recycled holder does not
        // keep the visibility left by a previous item; the same holds for lastView below.
        if (getProfileItem().isProfileItemFirst()) {
            firstLineView.setVisibility(View.VISIBLE);
        } else {
            firstLineView.setVisibility(View.GONE);
        }

       if (getProfileItem().isProfileItemLast()) {
           lastView.setVisibility(View.VISIBLE);
       } else {
           lastView.setVisibility(View.GONE);
       }

        ////////////   User Profile   ////////////
        changeUserImage(userProfileImg, getProfileItem().getUserImageUrl());
        userDisplaynameText.setText(getProfileItem().getUserName());
        userUrlText.setText(getProfileItem().getUserUrl());
        userDescriptionText.setText(getProfileItem().getDescription());
    }

    /**
     * The holder does not navigate itself: the event carries TRAVEL_LIST and the item's user
     * position, and any handling is left to subscribers of the bus.
     */
    @OnClick(R.id.llayout_profile)
    public void onProfileLayoutClicked() {
        VoloApplication.getEventBus().post(
                new MoveTravelListEvent(
                        MoveTravelListEvent.Type.TRAVEL_LIST,
                        getProfileItem().getUserPostion()));
    }

    private void changeUserImage(ImageView imageView, String url) {
        // A null or empty url shows the bundled default profile drawable instead, so the image
        // view is always given something to load; both branches use the SOURCE disk cache
        // strategy.
        if (url != null && !TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        } else {
            Glide.with(getContext()).load(R.drawable.img_default_profile).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }
}
