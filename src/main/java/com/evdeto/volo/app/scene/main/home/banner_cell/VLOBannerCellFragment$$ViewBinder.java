/*
 * Binds the banner cell fragment's widgets and click handler from a layout source. ButterKnife's
 * finder looks up each required view by id and casts it into the matching target field. A missing
 * id makes the lookup fail with a message naming the field or method, so the layout must contain
 * all seven ids. unbind nulls the six view fields but leaves the click listener on the cell view.
 */
package com.evdeto.volo.app.scene.main.home.banner_cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class VLOBannerCellFragment$$ViewBinder<T extends VLOBannerCellFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up first and then cast to the field's declared type, so an id bound to a
    // widget of the wrong class fails at the cast.
    view = finder.findRequiredView(source, R.id.img_banner, "field 'bannerImg'");
    target.bannerImg = finder.castView(view, R.id.img_banner, "field 'bannerImg'");
    view = finder.findRequiredView(source, R.id.text_sub_title, "field 'subTitleText'");
    target.subTitleText = finder.castView(view, R.id.text_sub_title, "field 'subTitleText'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.text_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.llayout_stories, "field 'storiesLayout'");
    target.storiesLayout = finder.castView(view, R.id.llayout_stories, "field 'storiesLayout'");
    view = finder.findRequiredView(source, R.id.text_stories_count, "field 'storiesCountText'");
    target.storiesCountText = finder.castView(view, R.id.text_stories_count, "field 'storiesCountText'");
    view = finder.findRequiredView(source, R.id.text_stories, "field 'storiesText'");
    target.storiesText = finder.castView(view, R.id.text_stories, "field 'storiesText'");
    // The cell layout is not stored in any field; only its click listener is attached. The
    // debouncing listener drops rapid repeat taps before calling onBannerCellLayoutClicked.
    view = finder.findRequiredView(source, R.id.rlayout_banner_cell, "method 'onBannerCellLayoutClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBannerCellLayoutClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, which is why the fragment's late image callback checks
    // bannerImg before use.
    target.bannerImg = null;
    target.subTitleText = null;
    target.titleText = null;
    target.storiesLayout = null;
    target.storiesCountText = null;
    target.storiesText = null;
  }
}
