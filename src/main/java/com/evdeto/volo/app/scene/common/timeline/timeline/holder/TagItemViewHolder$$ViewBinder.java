/*
 * Binds the single AutoLabelUI field of TagItemViewHolder by id, failing if the view is absent or
 * of another type, and clears it on unbind.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.xlib.auto_label.AutoLabelUI;

public class TagItemViewHolder$$ViewBinder<T extends TagItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clayout_auto_label, "field 'autoLabelLayout'");
    target.autoLabelLayout = finder.<AutoLabelUI>castView(view, R.id.clayout_auto_label, "field 'autoLabelLayout'");
  }

  @Override
  public void unbind(T target) {
    target.autoLabelLayout = null;
  }
}
