/*
 * Connects a travel-list row's views to a TravelViewHolder. bind looks up six required views by
 * id, casts each one into the matching field of the holder, and attaches a click handler to the
 * row layout. unbind sets those six fields back to null.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class TravelViewHolder$$ViewBinder<T extends com.evdeto.volo.app.scene.main.user_home.travel_list.holder.TravelViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each findRequiredView call fails, naming the
    // field in its message, if the id is not in the row layout.
    View view;
    view = finder.findRequiredView(source, R.id.text_like_count, "field 'likeCountText'");
    target.likeCountText = finder.castView(view, R.id.text_like_count, "field 'likeCountText'");
    view = finder.findRequiredView(source, R.id.text_travel_title, "field 'travelTitleText'");
    target.travelTitleText = finder.castView(view, R.id.text_travel_title, "field 'travelTitleText'");
    view = finder.findRequiredView(source, R.id.text_travel_date, "field 'travelDateText'");
    target.travelDateText = finder.castView(view, R.id.text_travel_date, "field 'travelDateText'");
    view = finder.findRequiredView(source, R.id.image_travel_cover, "field 'travelCoverImage'");
    target.travelCoverImage = finder.castView(view, R.id.image_travel_cover, "field 'travelCoverImage'");
    view = finder.findRequiredView(source, R.id.image_travel_cover_privacy, "field 'travelCoverPrivacyImage'");
    target.travelCoverPrivacyImage = finder.castView(view, R.id.image_travel_cover_privacy, "field 'travelCoverPrivacyImage'");
    view = finder.findRequiredView(source, R.id.txt_count, "field 'travelTogetherTravelerCountText'");
    target.travelTogetherTravelerCountText = finder.castView(view, R.id.txt_count, "field 'travelTogetherTravelerCountText'");
    view = finder.findRequiredView(source, R.id.rlayout_user_home_item, "method 'userHomeItemLayoutClicked'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap posts only one navigation event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userHomeItemLayoutClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the click listener set in bind stays on the row view.
    target.likeCountText = null;
    target.travelTitleText = null;
    target.travelDateText = null;
    target.travelCoverImage = null;
    target.travelCoverPrivacyImage = null;
    target.travelTogetherTravelerCountText = null;
  }
}
