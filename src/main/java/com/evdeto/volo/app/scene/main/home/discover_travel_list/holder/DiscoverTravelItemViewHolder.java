/*
 * Fills one discover travel card from a DiscoverTravelItem and turns taps on its cover and user
 * images into navigation events. The constructor binds the views and turns on auto-fitting for the
 * title; onSetValues then stores the item, loads both images through Glide, formats the date range
 * and tag line, and decides which texts are visible. The click handlers read the stored item's
 * position, so they rely on onSetValues having run for this holder.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.event.MoveFragmentFromDiscoverTravelEvent;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.util.ArrayList;

import me.grantland.widget.AutofitHelper;
import me.grantland.widget.AutofitTextView;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DiscoverTravelItemViewHolder extends RecyclerView.ViewHolder {
  /**
   * Context passed in by the adapter; used for Glide requests, dp-to-pixel conversion and the
   * like-count text.
   */
  private Context context;

  /**
   * Year, month and day separated and ended by dots; used for both ends of a date range.
   */
  private final static String DATE_FORMAT_TYPE = "yyyy.MM.dd.";

  @Bind(R.id.img_discover_travel_cover)        ImageView discoverTravelCoverImg;
  @Bind(R.id.text_discover_travel_like_count)  TextView discoverTravelLikeCountText;
  @Bind(R.id.text_discover_travel_title)       AutofitTextView discoverTravelTitleText;
  @Bind(R.id.text_discover_travel_date)        TextView discoverTravelDateText;
  @Bind(R.id.img_discover_travel_user)         ImageView discoverTravelUserImg;
  @Bind(R.id.text_discover_travel_user_name)   TextView discoverTravelUserNameText;
  @Bind(R.id.text_discover_travel_tags)        TextView discoverTravelTagsText;

  private DiscoverTravelItem discoverTravelItem;

  public DiscoverTravelItemViewHolder(Context context, View v) {
    super(v);
    this.context = context;

    ButterKnife.bind(this, v);
    AutofitHelper.create(discoverTravelTitleText);
  }

  @OnClick(R.id.img_discover_travel_cover)
  public void onDiscoverTravelCoverImgClicked() {
    // Sends MOVE_TIMELINE with the item's position, which the adapter sets to the item's index in
    // its list.
    VoloApplication.getEventBus().post(
        new MoveFragmentFromDiscoverTravelEvent(MoveFragmentFromDiscoverTravelEvent.Type.MOVE_TIMELINE,
                                                discoverTravelItem.getPosition()));
  }

  @OnClick(R.id.img_discover_travel_user)
  public void onDiscoverTravelUserImgClicked() {
    // Sends MOVE_TRAVELLIST with the same position.
    VoloApplication.getEventBus().post(
        new MoveFragmentFromDiscoverTravelEvent(MoveFragmentFromDiscoverTravelEvent.Type.MOVE_TRAVELLIST,
                                                discoverTravelItem.getPosition()));
  }

  public void onSetValues(DiscoverTravelItem discoverTravelItem) {
    // Kept so the click handlers can report this item's position.
    this.discoverTravelItem = discoverTravelItem;

    changeCoverImage(discoverTravelCoverImg, discoverTravelItem.getCoverImageURL());
    discoverTravelLikeCountText.setText(Utility.getLikeCount(context, discoverTravelItem.getLikeCount()));
    discoverTravelTitleText.setText(discoverTravelItem.getTitle());

    // date
    changeDiscoverTravelDate(discoverTravelItem.getStartDate(), discoverTravelItem.getEndDate());

    changeUserImage(discoverTravelUserImg, discoverTravelItem.getUserImageURL());
    changeDiscoverTravelTags(discoverTravelItem.getTagList());
    discoverTravelUserNameText.setText(discoverTravelItem.getUserName());

    // 워크트로우, 날짜가 없을 경우, 날짜 미 노출
    if(!discoverTravelItem.isWalkthrough() && discoverTravelItem.hasDate) {
      // Reached only for a non-walkthrough item with hasDate set; otherwise the view is removed
      // from the layout, whatever text changeDiscoverTravelDate gave it.
      discoverTravelDateText.setVisibility(View.VISIBLE);
    } else {
      discoverTravelDateText.setVisibility(View.GONE);
    }

    // 워크트로우 일 경우, 좋아요갯수 미노출
    if(discoverTravelItem.isWalkthrough()) {
      discoverTravelLikeCountText.setVisibility(View.GONE);
    } else {
      discoverTravelLikeCountText.setVisibility(View.VISIBLE);
    }

  }

  private void changeCoverImage(ImageView coverImageView, String coverImageUrl) {
    // The cover is requested and decoded at half the screen width minus 18dp by 120dp; on a
    // 1080px-wide screen at 3 pixels per dp that is 540 - 54 = 486 by 360 pixels, and the same
    // size goes into both the URL and override.
    if (coverImageUrl != null) {
      Glide.with(context).load(VLOUtility.imageURLWithBounds(coverImageUrl,
                               Utility.getWidthInPx(context) / 2 - Utility.convertDpToPx(context, 18),
                               Utility.convertDpToPx(context, 120)))
           .diskCacheStrategy(DiskCacheStrategy.SOURCE)
           .override(Utility.getWidthInPx(context) / 2 - Utility.convertDpToPx(context, 18)
                     , Utility.convertDpToPx(context, 120))
           .into(coverImageView);
    } else {
      // Cancels any pending load so a recycled holder does not later receive the previous item's
      // cover, then blanks the view.
      Glide.clear(coverImageView);
      coverImageView.setImageDrawable(null);
    }
  }

  private void changeUserImage(ImageView userImgView, String userImgUrl) {
    // A null or empty URL, or a failed download, leaves the default profile image in place.
    if (userImgUrl != null && !TextUtils.isEmpty(userImgUrl)) {
      Glide.with(context).load(userImgUrl)
           .diskCacheStrategy(DiskCacheStrategy.SOURCE)
           .error(R.drawable.img_default_profile)
           .into(userImgView);
    } else {
      Glide.with(context).load(R.drawable.img_default_profile)
           .diskCacheStrategy(DiskCacheStrategy.SOURCE)
           .into(userImgView);
    }
  }

  private void changeDiscoverTravelDate(DateTime startDate, DateTime endDate) {
    String startDateStr = null;
    String endDateStr = null;

    if(startDate != null) {
      startDateStr = startDate.toString(DateTimeFormat.forPattern(DATE_FORMAT_TYPE));
    }

    if(endDate != null) {
      endDateStr = endDate.toString(DateTimeFormat.forPattern(DATE_FORMAT_TYPE));
    }

    // With both dates, a compareDateTime(endDate, startDate) result of zero or less shows only the
    // start, otherwise "start - end"; a lone start shows alone, a lone end shows as "~ end", and
    // neither gives an empty text.
    if(startDate != null && endDate != null) {
      if(VLODate.compareDateTime(endDate, startDate) <= 0) {
        discoverTravelDateText.setText(startDateStr);
      } else {
        discoverTravelDateText.setText(startDateStr + " - " + endDateStr);
      }
    } else if(startDate != null) {
      discoverTravelDateText.setText(startDateStr);
    } else if(endDate != null) {
      discoverTravelDateText.setText("~ " + endDateStr);
    } else {
      discoverTravelDateText.setText("");
    }
  }

  private void changeDiscoverTravelTags(ArrayList<String> tagList) {
    // tagList must be non-null; an empty list leaves the text empty.
    String tags = "";

    // The first tag is written as "#tag" and later ones as ", #tag", so ["sea", "food"] gives
    // "#sea, #food"; the break once i reaches 10 keeps indices 0 to 9, at most ten tags.
    for (int i = 0; i < tagList.size(); i ++) {
      if (i == 0) {
          tags += ("#" + tagList.get(i));
      } else {
        // 태그는 최대 10개 까지 노출
        if( i >= 10 ) {
          break;
        }
        tags += (", #" + tagList.get(i));
      }
    }
    discoverTravelTagsText.setText(tags);
  }
}
