/*
 * Attaches a debounced click listener to the close button, which calls the target's
 * onCloseBtnClicked. No view is stored in a field, so unbind has nothing to clear.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class OrderTitleBarLayout$$ViewBinder<T extends OrderTitleBarLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails when the layout has no close button.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onCloseBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
