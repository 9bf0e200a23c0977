/*
 * Fills one travel-list row from a TravelItem and turns a tap on the row into a timeline
 * navigation event. The constructor binds the views. onSetValues must run before any click,
 * because it stores the item and its adapter position that userHomeItemLayoutClicked posts. Each
 * bind writes the cover, title, like count, date range, traveler count and privacy overlay. The
 * privacy overlay's fade state is kept on the item through isPrivacyVisible, so a fade runs only
 * when the item's privacy changes between binds.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.holder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.MoveTimelineEvent;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelItem;
import com.evdeto.volo.component.widget.imageview.RadiusImageView;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.io.File;

import me.grantland.widget.AutofitHelper;
import me.grantland.widget.AutofitTextView;

import org.joda.time.format.DateTimeFormat;

public class TravelViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.text_like_count)
    TextView likeCountText;
    @Bind(R.id.text_travel_title)
    AutofitTextView travelTitleText;
    @Bind(R.id.text_travel_date)
    TextView travelDateText;
    @Bind(R.id.image_travel_cover)
    RadiusImageView travelCoverImage;
    @Bind(R.id.image_travel_cover_privacy)
    ImageView travelCoverPrivacyImage;
    @Bind(R.id.txt_count)
    TextView travelTogetherTravelerCountText;

    /**
     * These are compared with TravelItem.getPrivacy(). Any other value leaves the lock overlay
     * exactly as the last bind left it.
     */
    public static final int TYPE_PUBLIC               = 1;
    public static final int TYPE_PRIVATE              = 2;

    /**
     * Joda pattern used for both ends of the date range. It gives text such as yyyy.MM.dd. with a
     * trailing dot.
     */
    private static final String DATE_FORMAT_TYPE      = "yyyy.MM.dd.";

    private Context context;

    private TravelItem travelItem;

    /**
     * The context is kept for Glide and string formatting. ButterKnife.bind must run before
     * AutofitHelper.create, because travelTitleText is null until the bind.
     */
    public TravelViewHolder(Context context, View v) {
        super(v);
        this.context = context;
        ButterKnife.bind(this, v);

        AutofitHelper.create(travelTitleText);
    }

    /**
     * A recycled holder may still show the previous item's state, so every view is set again here.
     * This includes clearing the cover when there is no URL and setting both visibility and alpha
     * on the overlay.
     */
    public void onSetValues(TravelItem travelItem, int position) {
        File file = VLOUtility.readFile("photo",travelItem.getCoverImgUrl());

        VLOLogger.d("hatti.view.list","path : " + file.getAbsolutePath());

        travelCoverImage.setRadius(8f);

        // Remote covers load by URL, local covers from the cached file
        if(travelItem.getCoverImgUrl() != null) {
            // A URL that contains "withvolo" is loaded directly as a string. Any other URL loads
            // the file that readFile resolved from it.
            Glide.with(context)
                    .load(travelItem.getCoverImgUrl().contains("withvolo") ? travelItem.getCoverImgUrl() : file)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(travelCoverImage);
        } else {
            // Clearing cancels any pending Glide request on this view, so an earlier row's cover
            // cannot load in after the view is recycled.
            Glide.clear(travelCoverImage);
            travelCoverImage.setImageDrawable(null);
        }

        travelTitleText.setText(travelItem.getTitle());

        likeCountText.setText(String.valueOf(travelItem.getLikeCount()));

        String beginDate = null;
        String endDate = null;

        if(travelItem.getStartDate() != null) {
            beginDate = travelItem.getStartDate().toString(DateTimeFormat.forPattern(DATE_FORMAT_TYPE));
        }
        if(travelItem.getEndDate() != null) {
            endDate = travelItem.getEndDate().toString(DateTimeFormat.forPattern(DATE_FORMAT_TYPE));
        }

        if (travelItem.getStartDate() != null && travelItem.getEndDate() != null) {
            // When compareDateTime of the end against the start returns zero or less, only the
            // start date is shown. Otherwise the text is "start - end". A row with only an end
            // date shows "~ end", and a row with no dates shows empty text.
            if(VLODate.compareDateTime(travelItem.getEndDate(),  travelItem.getStartDate()) <= 0) {
                travelDateText.setText(beginDate);
            } else {
                travelDateText.setText(beginDate + " - " + endDate);
            }
        } else if (travelItem.getStartDate() != null) {
            travelDateText.setText(beginDate);
        } else if (travelItem.getEndDate() != null) {
            travelDateText.setText("~ " + endDate);
        } else {
            travelDateText.setText("");
        }

        String togetherCount = context.getString(R.string.travelList_travelers, travelItem.usersCount);

        SpannableString tagetherCountSpannableString = new SpannableString(togetherCount);

        // The bold span covers as many leading characters as usersCount has digits. For example, a
        // count of 12 bolds the first two characters. It lines up with the number only if the
        // formatted string starts with it.
        tagetherCountSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(travelItem.usersCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        travelTogetherTravelerCountText.setText(tagetherCountSpannableString);

        // The position is written onto the item so that userHomeItemLayoutClicked can post it
        // later.
        travelItem.position = position;
        this.travelItem = travelItem;

        boolean isWalkThrough = travelItem.isWalkThrough();
        boolean isHasDate = travelItem.isHasDate();

        // Walk-through items hide the date and the like count whatever isHasDate says.
        if(isWalkThrough) {
            travelDateText.setVisibility(View.GONE);
            likeCountText.setVisibility(View.GONE);
        } else {
            if (!isHasDate) {
                travelDateText.setVisibility(View.GONE);
            } else {
                travelDateText.setVisibility(View.VISIBLE);
            }
            likeCountText.setVisibility(View.VISIBLE);

        }

        // A travel with one traveler or none hides the count. For example, usersCount 1 hides it
        // and usersCount 2 shows it.
        travelTogetherTravelerCountText.setVisibility(travelItem.usersCount < 2 ? View.GONE : View.VISIBLE);

        if(travelItem.getPrivacy() == TYPE_PRIVATE) {
            // The item already marked as showing the overlay is shown at full opacity with no
            // animation.
            if(travelItem.isPrivacyVisible()) {
                travelCoverPrivacyImage.setVisibility(View.VISIBLE);
                travelCoverPrivacyImage.setAlpha(1f);
            } else {
                // The view is already visible, so the method returns here without setting the flag
                // or fading again.
                if (travelCoverPrivacyImage.getVisibility() == View.VISIBLE) return;

                // The flag is set before the fade starts, so the next bind of this item takes the
                // no-animation branch above.
                travelItem.setPrivacyVisible(true);
                travelCoverPrivacyImage.setVisibility(View.VISIBLE);
                travelCoverPrivacyImage.setAlpha(0f);

                ObjectAnimator alpha = ViewPropertyObjectAnimator
                        .animate(travelCoverPrivacyImage)
                        .alpha(1f)
                        .get();

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(alpha);
                animatorSet.setInterpolator(new FastOutSlowInInterpolator());
                animatorSet.setDuration(300);
                animatorSet.start();
            }
        } else if(travelItem.getPrivacy() == TYPE_PUBLIC) {
            // A public item that was last shown with the overlay fades it out over 400 ms. It
            // becomes INVISIBLE only when the fade ends, and the flag is cleared first so the fade
            // runs once.
            if (travelItem.isPrivacyVisible()) {
                travelItem.setPrivacyVisible(false);

                ObjectAnimator alpha = ViewPropertyObjectAnimator
                        .animate(travelCoverPrivacyImage)
                        .alpha(0f)
                        .get();
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(alpha);
                animatorSet.setInterpolator(new FastOutSlowInInterpolator());
                animatorSet.setDuration(400);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        travelCoverPrivacyImage.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.start();
            } else {
                // A public item that never showed the overlay hides it at once, with alpha 0 so a
                // later fade-in starts from transparent.
                travelCoverPrivacyImage.setVisibility(View.INVISIBLE);
                travelCoverPrivacyImage.setAlpha(0f);
            }
        }
    }

    @OnClick(R.id.rlayout_user_home_item)
    public void userHomeItemLayoutClicked() {
        // This throws if onSetValues has never run, because travelItem is null until the first
        // bind.
        VoloApplication.getEventBus().post(
                new MoveTimelineEvent(MoveTimelineEvent.Type.MOVE_TIMELINE_TRAVEL, travelItem.position));
    }
}
