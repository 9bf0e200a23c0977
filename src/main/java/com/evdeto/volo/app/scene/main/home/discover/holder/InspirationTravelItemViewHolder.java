/*
 * Fills one discover-list row from either an InspirationTravelItem or a TravelItem and posts a
 * navigation event when the row is tapped. The constructor binds the annotated view fields, so it
 * must run before either onSetValues overload. Each overload stores its item and pushes title,
 * content, countries, like count and images into the views through shared helpers, with images
 * loaded by Glide. Only the TravelItem overload fills tags, and only the InspirationTravelItem
 * overload sets the like selection.
 */
package com.evdeto.volo.app.scene.main.home.discover.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.adapters.viewItems.TravelItem;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.home.discover.event.MoveFragmentFromInspirationTravelEvent;
import com.evdeto.volo.app.scene.main.home.discover.item.InspirationTravelItem;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.env.config.NetworkConfig;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.view.widget.LinearNationView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InspirationTravelItemViewHolder extends RecyclerView.ViewHolder {

  private static final float INSPIRATION_TRAVEL_FACTOR_X = 1.77F;
  private static final float INSPIRATION_TRAVEL_FACTOR_Y = 1.0F;
  /**
   * The cover size sent is max(480, dp2px(160)), so it is at least 480 whatever dp2px returns.
   */
  private static final int MINIMUM_IMAGE_SIZE = 480;
  private static final int OPTIMAL_IMAGE_DP = 160;

  private Context context;

  /**
   * Each item is set only by its own onSetValues overload; the click handler checks travelItem
   * alone, so a row filled only from an InspirationTravelItem posts nothing when tapped.
   */
  private InspirationTravelItem inspirationTravelItem;
  private TravelItem travelItem;

  /**
   * These fields are package-visible so the ViewBinder in this package can assign them during
   * ButterKnife.bind.
   */
  @Bind(R.id.llayout_inspiration_travel) RelativeLayout inspirationTravelLayout;
  @Bind(R.id.img_travel_picture) ImageView travelPictureImg;
  @Bind(R.id.text_travel_title) TextView travelTitleText;
  @Bind(R.id.text_travel_content) TextView travelContentText;
  @Bind(R.id.ct_country) LinearNationView viewCountries;
  @Bind(R.id.text_like_count) TextView txtLike;
  @Bind(R.id.img_user) ImageView userImg;
  @Bind(R.id.txt_tags) TextView txtTags;
  @Bind(R.id.flayout_picture) FrameLayout pictureLayout;

  @OnClick(R.id.llayout_inspiration_travel) public void onInspirationTravelLayoutClicked() {
    if (travelItem == null) {
      return;
    }
    // Posts the travel's list position with MOVE_TIMELINE on the bus from
    // VoloApplication.getEventBus().
    VoloApplication.getEventBus()
        .post(new MoveFragmentFromInspirationTravelEvent(
            MoveFragmentFromInspirationTravelEvent.Type.MOVE_TIMELINE, travelItem.getPosition()));
  }

  public InspirationTravelItemViewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;
    // Populates the bound fields and the click handler; the onSetValues methods dereference those
    // fields, so binding must come first.
    ButterKnife.bind(this, itemView);
  }

  public void onSetValues(InspirationTravelItem inspirationTravelItem) {
    this.inspirationTravelItem = inspirationTravelItem;
    changeTravelImage(travelPictureImg, inspirationTravelItem.getTravelImageURL());
    travelTitleText.setText(inspirationTravelItem.getTravelTitle());
    changeTravelContent(inspirationTravelItem.getTravelContent());
    setCountryList(inspirationTravelItem.getNationList());
    changeLikeBtn(inspirationTravelItem.isSelectLike());
    changeLikeCount(inspirationTravelItem.getLikeCount());
    changeUserImage(userImg, inspirationTravelItem.getUserImageURL());
  }

  public void onSetValues(TravelItem travelItem) {
    this.travelItem = travelItem;
    changeTravelImage(travelPictureImg, travelItem.getCoverImgUrl());
    travelTitleText.setText(travelItem.getTitle());
    // trim removes surrounding whitespace first, so whitespace-only text counts as empty and hides
    // the content view.
    changeTravelContent(travelItem.getFirstText().trim());
    setCountryList(travelItem.getCountries());
    changeLikeCount(travelItem.getLikeCount());

    // Stays empty when the user or the profile image is missing, which makes changeUserImage fall
    // back to the default drawable; otherwise it is serverUrl, a slash, then serverPath.
    String url = "";
    if (travelItem.getUser() != null && travelItem.getUser().profileImage != null) {
      url = travelItem.getUser().profileImage.serverUrl
          + '/'
          + travelItem.getUser().profileImage.serverPath;
    }
    changeUserImage(userImg, url);
    setTags(travelItem.getTags());
  }

  private void changeTravelContent(String travelContent) {
    // Null or empty text hides the content view and also clears it, so a recycled row keeps no
    // earlier text.
    if (travelContent == null || TextUtils.isEmpty(travelContent)) {
      travelContentText.setVisibility(View.GONE);
      travelContentText.setText("");
    } else {
      travelContentText.setVisibility(View.VISIBLE);
      travelContentText.setText(travelContent);
    }
  }

  private void changeLikeCount(int likeCount) {
    // Zero or negative counts show an empty label rather than a number; positive counts are
    // formatted by Utility.getLikeCount.
    if (likeCount <= 0) {
      txtLike.setText("");
    } else {
      txtLike.setText(Utility.getLikeCount(context, likeCount));
    }
  }

  private void changeLikeBtn(boolean selectLike) {
    // Only the selected state of the like-count text changes; its text is left to changeLikeCount.
    if (selectLike) {
      txtLike.setSelected(true);
    } else {
      txtLike.setSelected(false);
    }
  }

  private void changeTravelImage(ImageView image, String travelImageURL) {
    // A null URL clears the view, so a recycled row shows no earlier cover; an empty string is
    // still requested.
    if (travelImageURL == null) {
      Glide.clear(image);
      return;
    }

    // The original download is cached on disk and center-cropped to fill the view.
    Glide.with(context)
        .load(NetworkConfig.getImageUrl(INSPIRATION_TRAVEL_FACTOR_X, INSPIRATION_TRAVEL_FACTOR_Y,
            Math.max(MINIMUM_IMAGE_SIZE, VLOUtility.dp2px(OPTIMAL_IMAGE_DP)), travelImageURL))
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .centerCrop()
        .into(new WeakReference<>(image).get());
  }

  private void changeUserImage(ImageView image, String userImageURL) {
    // A null or empty URL loads the bundled default profile drawable directly instead of making a
    // network request.
    if (userImageURL == null || TextUtils.isEmpty(userImageURL)) {
      Glide.with(context)
          .load(R.drawable.img_default_profile)
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .into(new WeakReference<>(image).get());
    } else {
      // Remote avatars request size dp2px(16) with both factors at 1.0, show the default profile
      // drawable while loading and on failure, and skip Glide's fade animation.
      Glide.with(context)
          .load(
              NetworkConfig.getImageUrl(1.0F, 1.0F,
                  VLOUtility.dp2px(16), userImageURL))
          .placeholder(R.drawable.img_default_profile)
          .dontAnimate()
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .error(R.drawable.img_default_profile)
          .into(new WeakReference<>(image).get());
    }
  }

  private void setCountryList(List<String> nationList) {
    // A null or empty list hides the country view and leaves its previous list untouched.
    if (nationList == null || nationList.isEmpty()) {
      viewCountries.setVisibility(View.GONE);
      return;
    }

    viewCountries.setVisibility(View.VISIBLE);
    // The cast requires an ArrayList; any other List implementation throws ClassCastException
    // here.
    viewCountries.setList((ArrayList<String>) nationList);
  }

  private void setTags(ArrayList<String> temptages) {
    // Visibility follows the unfiltered list, so a list whose every tag is skipped still shows the
    // view, with empty text.
    txtTags.setVisibility(temptages.isEmpty() ? View.GONE : View.VISIBLE);

    StringBuilder temptags = new StringBuilder();
    // Example: [food, a$$b, sea] gives "#food, #sea"; the separator goes only before the second
    // and later kept tags.
    for (String t : temptages) {
      // tags containing "$$" are not shown
      if (!t.contains("$$")) {
        if (temptags.length() > 0) {
          temptags.append(", ");
        }

        temptags.append("#").append(t);
      }
    }

    VLOLogger.d("hatti.list.discover", "@tags : " + temptags.toString());
    txtTags.setText(temptags.toString());
  }
}
