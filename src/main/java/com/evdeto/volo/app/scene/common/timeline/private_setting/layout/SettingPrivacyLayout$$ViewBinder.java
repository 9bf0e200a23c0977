/*
 * Connects a SettingPrivacyLayout to its inflated views. bind looks up each view by id in source,
 * stores it in the matching field of the target and makes the two option rows call the target's
 * click handlers; unbind clears those fields again. bind has to run before the layout uses any of
 * these fields, and the field names here must match the layout's fields since they are assigned
 * directly.
 */
package com.evdeto.volo.app.scene.common.timeline.private_setting.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class SettingPrivacyLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.common.timeline.private_setting.layout.SettingPrivacyLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // absent from source, so each id listed here has to exist in the hierarchy passed in.
    view = finder.findRequiredView(source, R.id.llayout_only_me, "field 'onlyMeLayout' and method 'onOnlyMeLayoutClicked'");
    // castView casts to the field's declared type and fails with the same description on a
    // mismatched view class.
    target.onlyMeLayout = finder.castView(view, R.id.llayout_only_me, "field 'onlyMeLayout'");
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a fast
    // double tap calls onOnlyMeLayoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlyMeLayoutClicked();
      }
    });
    // Same lookup, cast and debounced wiring as the only-me row, calling
    // onStoryPublicLayoutClicked instead.
    view = finder.findRequiredView(source, R.id.llayout_story_public, "field 'storyPublicLayout' and method 'onStoryPublicLayoutClicked'");
    target.storyPublicLayout = finder.castView(view, R.id.llayout_story_public, "field 'storyPublicLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoryPublicLayoutClicked();
      }
    });
    // The remaining views are only looked up and stored; no listeners are attached to them here.
    view = finder.findRequiredView(source, R.id.image_only_me_check_selected, "field 'onlyMeCheckSelectedImage'");
    target.onlyMeCheckSelectedImage = finder.castView(view, R.id.image_only_me_check_selected, "field 'onlyMeCheckSelectedImage'");
    view = finder.findRequiredView(source, R.id.image_story_public_check, "field 'storyPublicCheckImage'");
    target.storyPublicCheckImage = finder.castView(view, R.id.image_story_public_check, "field 'storyPublicCheckImage'");
    view = finder.findRequiredView(source, R.id.text_setting_privacy_description, "field 'settingPrivacyDescriptionText'");
    target.settingPrivacyDescriptionText = finder.castView(view, R.id.text_setting_privacy_description, "field 'settingPrivacyDescriptionText'");
    view = finder.findRequiredView(source, R.id.image_lock_ic, "field 'lockIcImage'");
    target.lockIcImage = finder.castView(view, R.id.image_lock_ic, "field 'lockIcImage'");
    view = finder.findRequiredView(source, R.id.image_earth_ic, "field 'earthIcImage'");
    target.earthIcImage = finder.castView(view, R.id.image_earth_ic, "field 'earthIcImage'");
    view = finder.findRequiredView(source, R.id.text_only_me, "field 'onlyMeText'");
    target.onlyMeText = finder.castView(view, R.id.text_only_me, "field 'onlyMeText'");
    view = finder.findRequiredView(source, R.id.text_story_public, "field 'storyPublicText'");
    target.storyPublicText = finder.castView(view, R.id.text_story_public, "field 'storyPublicText'");
    view = finder.findRequiredView(source, R.id.llayout_privacy_user_profile, "field 'privacyUserProfileLayout'");
    target.privacyUserProfileLayout = finder.castView(view, R.id.llayout_privacy_user_profile, "field 'privacyUserProfileLayout'");
    view = finder.findRequiredView(source, R.id.image_privacy_user_profile, "field 'privacyUserProfileImage'");
    target.privacyUserProfileImage = finder.castView(view, R.id.image_privacy_user_profile, "field 'privacyUserProfileImage'");
    view = finder.findRequiredView(source, R.id.text_privacy_user_displayname, "field 'privacyUserDisplaynameText'");
    target.privacyUserDisplaynameText = finder.castView(view, R.id.text_privacy_user_displayname, "field 'privacyUserDisplaynameText'");
  }

  /**
   * Clears only the fields; the click listeners set in bind stay attached to the two rows.
   */
  @Override
  public void unbind(T target) {
    target.onlyMeLayout = null;
    target.storyPublicLayout = null;
    target.onlyMeCheckSelectedImage = null;
    target.storyPublicCheckImage = null;
    target.settingPrivacyDescriptionText = null;
    target.lockIcImage = null;
    target.earthIcImage = null;
    target.onlyMeText = null;
    target.storyPublicText = null;
    target.privacyUserProfileLayout = null;
    target.privacyUserProfileImage = null;
    target.privacyUserDisplaynameText = null;
  }
}
