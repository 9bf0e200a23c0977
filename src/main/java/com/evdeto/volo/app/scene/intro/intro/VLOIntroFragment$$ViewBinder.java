/*
 * ButterKnife binder for the intro fragment. bind finds each required view under source by id,
 * casts it and stores it in the matching fragment field. It also attaches debounced click
 * listeners that call the fragment's handler methods. unbind clears the field references. The
 * description strings only serve the error that findRequiredView raises when an id is missing from
 * the layout.
 */
package com.evdeto.volo.app.scene.intro.intro;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class VLOIntroFragment$$ViewBinder<T extends VLOIntroFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the Finder searches. All lookups must succeed, or binding stops with
   * an error that names the field or method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llayout_walk_through, "field 'walkThroughLayout'");
    target.walkThroughLayout = finder.castView(view, R.id.llayout_walk_through, "field 'walkThroughLayout'");
    view = finder.findRequiredView(source, R.id.llayout_intro_button_area, "field 'introButtonAreaLayout'");
    target.introButtonAreaLayout = finder.castView(view, R.id.llayout_intro_button_area, "field 'introButtonAreaLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_walk_through, "field 'walkThroughViewPager'");
    target.walkThroughViewPager = finder.castView(view, R.id.viewpager_walk_through, "field 'walkThroughViewPager'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    view = finder.findRequiredView(source, R.id.image_walk_through_indicator_01, "field 'indicator01'");
    target.indicator01 = finder.castView(view, R.id.image_walk_through_indicator_01, "field 'indicator01'");
    view = finder.findRequiredView(source, R.id.image_walk_through_indicator_02, "field 'indicator02'");
    target.indicator02 = finder.castView(view, R.id.image_walk_through_indicator_02, "field 'indicator02'");
    view = finder.findRequiredView(source, R.id.image_walk_through_indicator_03, "field 'indicator03'");
    target.indicator03 = finder.castView(view, R.id.image_walk_through_indicator_03, "field 'indicator03'");
    // One lookup serves both the field and the click handler, so its description names both and a
    // missing button reports both uses.
    view = finder.findRequiredView(source, R.id.btn_app_start, "field 'appStartBtn' and method 'onAppStartBtnClicked'");
    target.appStartBtn = finder.castView(view, R.id.btn_app_start, "field 'appStartBtn'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // dispatched, so rapid taps do not run onAppStartBtnClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppStartBtnClicked();
      }
    });
    // The three login layouts and the login text are bound only for clicks. They have no fields,
    // so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.llayout_kakao_login, "method 'onkakaoLoginBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onkakaoLoginBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_facebook_login, "method 'onFaceboookLoginBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceboookLoginBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_email_login, "method 'onEmailLoginBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailLoginBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_login, "method 'onLoginTextClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginTextClicked();
      }
    });
  }

  /**
   * unbind clears only the eight view fields. The click listeners stay on the views and still
   * point at target.
   */
  @Override public void unbind(T target) {
    target.walkThroughLayout = null;
    target.introButtonAreaLayout = null;
    target.walkThroughViewPager = null;
    target.progressBarLayout = null;
    target.indicator01 = null;
    target.indicator02 = null;
    target.indicator03 = null;
    target.appStartBtn = null;
  }
}
