/*
 * Binds TabBarLayout's three tab frames and four divider and line images to their view ids, and
 * wires each tab frame's click to the matching handler on the target. The binding follows the
 * target's Bind and OnClick annotations, and unbind nulls every field it set.
 */
package com.evdeto.volo.app.scene.main.tab_bar.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class TabBarLayout$$ViewBinder<T extends TabBarLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object found here is both stored in the field and given the click listener;
    // the quoted text appears in the error if the view is missing.
    view = finder.findRequiredView(source, R.id.flayout_home_tab, "field 'homeTabLayout' and method 'onHomeTabLayoutClicked'");
    target.homeTabLayout = finder.<FrameLayout>castView(view, R.id.flayout_home_tab, "field 'homeTabLayout'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // debounced, so rapid repeated taps do not all reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeTabLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.flayout_update_tab, "field 'updateTabLayout' and method 'onUpdateTabLayoutClicked'");
    target.updateTabLayout = finder.<FrameLayout>castView(view, R.id.flayout_update_tab, "field 'updateTabLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateTabLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.flayout_my_tab, "field 'myTabLayout' and method 'onMyTabLayoutClicked'");
    target.myTabLayout = finder.<FrameLayout>castView(view, R.id.flayout_my_tab, "field 'myTabLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyTabLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_home_divider, "field 'homeDividerImg'");
    target.homeDividerImg = finder.<ImageView>castView(view, R.id.img_home_divider, "field 'homeDividerImg'");
    view = finder.findRequiredView(source, R.id.img_update_divider, "field 'updateDividerImg'");
    target.updateDividerImg = finder.<ImageView>castView(view, R.id.img_update_divider, "field 'updateDividerImg'");
    // The my-tab divider id is stored in the field named dividerImg.
    view = finder.findRequiredView(source, R.id.img_my_divider, "field 'dividerImg'");
    target.dividerImg = finder.<ImageView>castView(view, R.id.img_my_divider, "field 'dividerImg'");
    view = finder.findRequiredView(source, R.id.img_bottom_line, "field 'bottomLineImg'");
    target.bottomLineImg = finder.<ImageView>castView(view, R.id.img_bottom_line, "field 'bottomLineImg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field releases the views, so the target holds no references to them after
    // unbinding.
    target.homeTabLayout = null;
    target.updateTabLayout = null;
    target.myTabLayout = null;
    target.homeDividerImg = null;
    target.updateDividerImg = null;
    target.dividerImg = null;
    target.bottomLineImg = null;
  }
}
