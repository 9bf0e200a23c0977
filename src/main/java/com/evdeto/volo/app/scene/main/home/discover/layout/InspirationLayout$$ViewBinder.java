/*
 * Binds the inspirationLayout field of an InspirationLayout to the required llayout_inspiration
 * view through ButterKnife's Finder.
 */
package com.evdeto.volo.app.scene.main.home.discover.layout;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class InspirationLayout$$ViewBinder<T extends InspirationLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llayout_inspiration, "field 'inspirationLayout'");
    target.inspirationLayout = finder.castView(view, R.id.llayout_inspiration, "field 'inspirationLayout'");
  }

  /**
   * After unbind the field is null, and InspirationLayout then finds the view again by id itself.
   */
  @Override public void unbind(T target) {
    target.inspirationLayout = null;
  }
}
