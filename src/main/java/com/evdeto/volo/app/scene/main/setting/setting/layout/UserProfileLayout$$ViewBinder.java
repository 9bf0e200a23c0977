/*
 * Wires UserProfileLayout to its inflated header. bind looks up and casts the circular profile
 * image and the display-name text into the layout's fields. It then attaches a debouncing click
 * listener on the profile container that calls the layout's click handler. unbind nulls the two
 * fields. Each lookup is required, so a header layout missing one of these ids fails at bind time.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class UserProfileLayout$$ViewBinder<T extends UserProfileLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_user_profile, "field 'userProfileImage'");
    target.userProfileImage = finder.castView(view, R.id.image_user_profile, "field 'userProfileImage'");
    view = finder.findRequiredView(source, R.id.text_user_displayname, "field 'userDisplaynameText'");
    target.userDisplaynameText = finder.castView(view, R.id.text_user_displayname, "field 'userDisplaynameText'");
    view = finder.findRequiredView(source, R.id.llayout_user_profile, "method 'onLayoutUserProfileClicked'");
    // Debouncing suppresses rapid repeat taps, so a quick double tap opens the profile once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLayoutUserProfileClicked();
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listener stays on the container.
   */
  @Override public void unbind(T target) {
    target.userProfileImage = null;
    target.userDisplaynameText = null;
  }
}
