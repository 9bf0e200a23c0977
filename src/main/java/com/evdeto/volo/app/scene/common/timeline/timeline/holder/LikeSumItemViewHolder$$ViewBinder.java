/*
 * Binds the text view with id text_like_sum_count into the holder's likeSumCountText field on
 * bind, and sets that field to null on unbind so the holder no longer references the view.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class LikeSumItemViewHolder$$ViewBinder<T extends LikeSumItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_like_sum_count, "field 'likeSumCountText'");
    target.likeSumCountText = finder.castView(view, R.id.text_like_sum_count, "field 'likeSumCountText'");
  }

  @Override public void unbind(T target) {
    target.likeSumCountText = null;
  }
}
