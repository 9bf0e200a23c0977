/*
 * Connects PhotoLogItemViewHolder's four layout fields to views in the item layout, and clears
 * them again. bind finds each view by its resource id through the ButterKnife Finder and casts it
 * to the field's type. findRequiredView fails with the quoted field name if the id is absent.
 * unbind sets the same four fields to null so the holder no longer refers to the views.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class PhotoLogItemViewHolder$$ViewBinder<T extends com.evdeto.volo.app.scene.common.timeline.timeline.holder.PhotoLogItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are looked up from source one after another, so a missing id stops binding before any
   * later field is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flayout_mosaic_container, "field 'mosaicContainerLayout'");
    target.mosaicContainerLayout = finder.castView(view, R.id.flayout_mosaic_container, "field 'mosaicContainerLayout'");
    view = finder.findRequiredView(source, R.id.text_caption, "field 'captionText'");
    target.captionText = finder.castView(view, R.id.text_caption, "field 'captionText'");
    view = finder.findRequiredView(source, R.id.llayout_order_selected, "field 'orderSelectedLayout'");
    target.orderSelectedLayout = finder.castView(view, R.id.llayout_order_selected, "field 'orderSelectedLayout'");
    view = finder.findRequiredView(source, R.id.llayout_share_contents, "field 'shareContentsLayout'");
    target.shareContentsLayout = finder.castView(view, R.id.llayout_share_contents, "field 'shareContentsLayout'");
  }

  @Override public void unbind(T target) {
    target.mosaicContainerLayout = null;
    target.captionText = null;
    target.orderSelectedLayout = null;
    target.shareContentsLayout = null;
  }
}
