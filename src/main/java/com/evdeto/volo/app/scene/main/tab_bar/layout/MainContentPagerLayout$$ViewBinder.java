/*
 * Binds the pager layout's mainContentVpager field to the view with id vpager_main_content and
 * clears it on unbind.
 */
package com.evdeto.volo.app.scene.main.tab_bar.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.viewpager.InterceptTouchViewPager;

public class MainContentPagerLayout$$ViewBinder<T extends MainContentPagerLayout>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text if the id is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.vpager_main_content, "field 'mainContentVpager'");
    target.mainContentVpager = finder.<InterceptTouchViewPager>castView(view, R.id.vpager_main_content, "field 'mainContentVpager'");
  }

  @Override public void unbind(T target) {
    target.mainContentVpager = null;
  }
}
