/*
 * Connects TitleItemViewHolder's two text fields to their views: bind looks each one up by id and
 * casts it to the field's type, and unbind clears both.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class TitleItemViewHolder$$ViewBinder<T extends TitleItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing from source.
    view = finder.findRequiredView(source, R.id.text_quote, "field 'quoteText'");
    target.quoteText = finder.castView(view, R.id.text_quote, "field 'quoteText'");
    view = finder.findRequiredView(source, R.id.text_hyphen, "field 'hyphenText'");
    target.hyphenText = finder.castView(view, R.id.text_hyphen, "field 'hyphenText'");
  }

  /**
   * Clears the references so the holder no longer points at the old views.
   */
  @Override public void unbind(T target) {
    target.quoteText = null;
    target.hyphenText = null;
  }
}
