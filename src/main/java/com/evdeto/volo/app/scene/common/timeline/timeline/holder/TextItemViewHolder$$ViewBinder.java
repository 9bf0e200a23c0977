/*
 * Binds the sticker image, note text and order-selected layout of TextItemViewHolder by id. Each
 * lookup fails if its view is absent or of another type, and unbind sets all three fields back to
 * null.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class TextItemViewHolder$$ViewBinder<T extends TextItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // stickerImg and noteText are the views that addSticker fills on every bind.
    view = finder.findRequiredView(source, R.id.img_sticker, "field 'stickerImg'");
    target.stickerImg = finder.<ImageView>castView(view, R.id.img_sticker, "field 'stickerImg'");
    view = finder.findRequiredView(source, R.id.text_note, "field 'noteText'");
    target.noteText = finder.<TextView>castView(view, R.id.text_note, "field 'noteText'");
    view = finder.findRequiredView(source, R.id.llayout_order_selected, "field 'orderSelectedLayout'");
    target.orderSelectedLayout = finder.<LinearLayout>castView(view, R.id.llayout_order_selected, "field 'orderSelectedLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stickerImg = null;
    target.noteText = null;
    target.orderSelectedLayout = null;
  }
}
