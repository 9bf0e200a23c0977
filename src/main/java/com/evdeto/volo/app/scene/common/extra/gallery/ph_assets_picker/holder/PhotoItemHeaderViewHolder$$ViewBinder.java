/*
 * Connects PhotoItemHeaderViewHolder's three Bind-annotated fields to their views. bind looks up
 * each id as a required view in the source and casts it to the field's type. A layout missing any
 * of the three ids therefore fails at bind time instead of leaving a null field. unbind clears the
 * same three fields so the holder stops referencing the views.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class PhotoItemHeaderViewHolder$$ViewBinder<T extends com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.holder.PhotoItemHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llayout_header_container, "field 'headerContainerLayout'");
    target.headerContainerLayout = finder.castView(view, R.id.llayout_header_container, "field 'headerContainerLayout'");
    view = finder.findRequiredView(source, R.id.text_selected_calendar, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.text_selected_calendar, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.text_photo_log_count, "field 'photoCountText'");
    target.photoCountText = finder.castView(view, R.id.text_photo_log_count, "field 'photoCountText'");
  }

  @Override
  public void unbind(T target) {
    target.headerContainerLayout = null;
    target.dateText = null;
    target.photoCountText = null;
  }
}
