/*
 * Binds a ProfileImageLayout's image and homepage-text fields to views found by id in the source,
 * and sends clicks on the image to the layout's onProfileImageClicked.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

// Generated code from Butter Knife. Do not modify!
public class ProfileImageLayout$$ViewBinder<T extends ProfileImageLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_profile, "field 'profileImage' and method 'onProfileImageClicked'");
    target.profileImage = finder.castView(view, R.id.image_profile, "field 'profileImage'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap on the image calls onProfileImageClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onProfileImageClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_profile_homepage_url, "field 'profileHomepageUrlText'");
    target.profileHomepageUrlText = finder.castView(view, R.id.text_profile_homepage_url, "field 'profileHomepageUrlText'");
  }

  /**
   * Drops both view references so the target stops holding the views after unbinding; the click
   * listener stays attached to the image view itself.
   */
  @Override public void unbind(T target) {
    target.profileImage = null;
    target.profileHomepageUrlText = null;
  }
}
