package com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

/**
 * Binds the scroll, its inner row and the label area by id. findRequiredView throws if any of them
 * is missing, so all three ids must exist in layout_recommend_tag. unbind nulls the fields so no
 * view references are kept.
 */
public class RecommendTagLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout.RecommendTagLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_recommend_tag, "field 'recommendTagScroll'");
    target.recommendTagScroll = finder.castView(view, R.id.scroll_recommend_tag, "field 'recommendTagScroll'");
    view = finder.findRequiredView(source, R.id.layout_recommend_tag_within_scroll, "field 'recommendTagWithinScrollLayout'");
    target.recommendTagWithinScrollLayout = finder.castView(view, R.id.layout_recommend_tag_within_scroll, "field 'recommendTagWithinScrollLayout'");
    view = finder.findRequiredView(source, R.id.clayout_auto_label, "field 'autoLabelLayout'");
    target.autoLabelLayout = finder.castView(view, R.id.clayout_auto_label, "field 'autoLabelLayout'");
  }

  @Override public void unbind(T target) {
    target.recommendTagScroll = null;
    target.recommendTagWithinScrollLayout = null;
    target.autoLabelLayout = null;
  }
}
