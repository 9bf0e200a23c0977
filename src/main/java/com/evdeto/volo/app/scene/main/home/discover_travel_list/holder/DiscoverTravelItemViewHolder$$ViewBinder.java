/*
 * Connects a DiscoverTravelItemViewHolder to its card layout: bind looks up each of the seven
 * views by id in source, casts it to the field's type and stores it on the target, and unbind
 * clears those fields again. The cover and user image views also get click listeners that forward
 * to the holder's click methods, which post the navigation events.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

import me.grantland.widget.AutofitTextView;

public class DiscoverTravelItemViewHolder$$ViewBinder<T extends DiscoverTravelItemViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method description when the id is absent,
    // so the inflated layout must contain every id used below.
    view = finder.findRequiredView(source, R.id.img_discover_travel_cover, "field 'discoverTravelCoverImg' and method 'onDiscoverTravelCoverImgClicked'");
    target.discoverTravelCoverImg = finder.<ImageView>castView(view, R.id.img_discover_travel_cover, "field 'discoverTravelCoverImg'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has moved past
    // the previous one, so a rapid double tap posts a single navigation event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDiscoverTravelCoverImgClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_discover_travel_like_count, "field 'discoverTravelLikeCountText'");
    target.discoverTravelLikeCountText = finder.<TextView>castView(view, R.id.text_discover_travel_like_count, "field 'discoverTravelLikeCountText'");
    view = finder.findRequiredView(source, R.id.text_discover_travel_title, "field 'discoverTravelTitleText'");
    target.discoverTravelTitleText = finder.<AutofitTextView>castView(view, R.id.text_discover_travel_title, "field 'discoverTravelTitleText'");
    view = finder.findRequiredView(source, R.id.text_discover_travel_date, "field 'discoverTravelDateText'");
    target.discoverTravelDateText = finder.<TextView>castView(view, R.id.text_discover_travel_date, "field 'discoverTravelDateText'");
    view = finder.findRequiredView(source, R.id.img_discover_travel_user, "field 'discoverTravelUserImg' and method 'onDiscoverTravelUserImgClicked'");
    target.discoverTravelUserImg = finder.<ImageView>castView(view, R.id.img_discover_travel_user, "field 'discoverTravelUserImg'");
    // Same debounced forwarding as for the cover image, here to the user-image handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDiscoverTravelUserImgClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_discover_travel_user_name, "field 'discoverTravelUserNameText'");
    target.discoverTravelUserNameText = finder.<TextView>castView(view, R.id.text_discover_travel_user_name, "field 'discoverTravelUserNameText'");
    view = finder.findRequiredView(source, R.id.text_discover_travel_tags, "field 'discoverTravelTagsText'");
    target.discoverTravelTagsText = finder.<TextView>castView(view, R.id.text_discover_travel_tags, "field 'discoverTravelTagsText'");
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.discoverTravelCoverImg = null;
    target.discoverTravelLikeCountText = null;
    target.discoverTravelTitleText = null;
    target.discoverTravelDateText = null;
    target.discoverTravelUserImg = null;
    target.discoverTravelUserNameText = null;
    target.discoverTravelTagsText = null;
  }
}
