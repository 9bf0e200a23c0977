/*
 * Connects a FloatingBtnLayout to its inflated views. bind looks up the menu button and the icon
 * by id and stores them in the target's fields, and it sends menu-button clicks to
 * onEditorMenuBtnClicked. unbind clears both fields.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class FloatingBtnLayout$$ViewBinder<T extends FloatingBtnLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'menuBtn' and method 'onEditorMenuBtnClicked'");
    target.menuBtn = finder.castView(view, R.id.btn_menu, "field 'menuBtn'");
    // The debouncing listener ignores a repeat click that arrives before the previous click has
    // been handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditorMenuBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_icon, "field 'iconImg'");
    target.iconImg = finder.castView(view, R.id.img_icon, "field 'iconImg'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays attached to the button view.
    target.menuBtn = null;
    target.iconImg = null;
  }
}
