/*
 * Connects InspirationTravelItemViewHolder's view fields to the views of an inflated row through
 * ButterKnife's Finder. bind looks up each id in source, casts the view to the field's declared
 * type and stores it on the target, and also wires the row container's click to the holder's
 * handler. unbind nulls the same nine fields so the holder no longer references the views. bind
 * must run before the holder reads any field.
 */
package com.evdeto.volo.app.scene.main.home.discover.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;
import com.evdeto.volo.view.widget.LinearNationView;

public class InspirationTravelItemViewHolder$$ViewBinder<T extends InspirationTravelItemViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the click listener below can call it; each description string names the
   * field in the message used when an id cannot be found in source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field and the click binding, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.llayout_inspiration_travel, "field 'inspirationTravelLayout' and method 'onInspirationTravelLayoutClicked'");
    target.inspirationTravelLayout = finder.castView(view, R.id.llayout_inspiration_travel, "field 'inspirationTravelLayout'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          // The click arrives through doClick and is forwarded to the holder's handler, which
          // itself ignores it while no TravelItem is set.
          @Override public void doClick(View p0) {
            target.onInspirationTravelLayoutClicked();
          }
        });
    view = finder.findRequiredView(source, R.id.img_travel_picture, "field 'travelPictureImg'");
    target.travelPictureImg = finder.castView(view, R.id.img_travel_picture, "field 'travelPictureImg'");
    view = finder.findRequiredView(source, R.id.text_travel_title, "field 'travelTitleText'");
    target.travelTitleText = finder.castView(view, R.id.text_travel_title, "field 'travelTitleText'");
    view = finder.findRequiredView(source, R.id.text_travel_content, "field 'travelContentText'");
    target.travelContentText = finder.castView(view, R.id.text_travel_content, "field 'travelContentText'");
    view = finder.findRequiredView(source, R.id.ct_country, "field 'viewCountries'");
    target.viewCountries = finder.castView(view, R.id.ct_country, "field 'viewCountries'");
    view = finder.findRequiredView(source, R.id.text_like_count, "field 'txtLike'");
    target.txtLike = finder.castView(view, R.id.text_like_count, "field 'txtLike'");
    view = finder.findRequiredView(source, R.id.img_user, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.img_user, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.txt_tags, "field 'txtTags'");
    target.txtTags = finder.castView(view, R.id.txt_tags, "field 'txtTags'");
    view = finder.findRequiredView(source, R.id.flayout_picture, "field 'pictureLayout'");
    target.pictureLayout = finder.castView(view, R.id.flayout_picture, "field 'pictureLayout'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.inspirationTravelLayout = null;
    target.travelPictureImg = null;
    target.travelTitleText = null;
    target.travelContentText = null;
    target.viewCountries = null;
    target.txtLike = null;
    target.userImg = null;
    target.txtTags = null;
    target.pictureLayout = null;
  }
}
