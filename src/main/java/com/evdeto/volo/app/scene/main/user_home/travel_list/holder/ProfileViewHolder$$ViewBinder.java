/*
 * Connects a ProfileViewHolder to its layout. bind finds the profile image, cover title,
 * introduction, homepage URL and country area views by id, casts each to its field's type and
 * assigns it. unbind sets all five fields back to null. No click listeners are attached here,
 * because ProfileViewHolder registers its own.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class ProfileViewHolder$$ViewBinder<T extends com.evdeto.volo.app.scene.main.user_home.travel_list.holder.ProfileViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the view tree, and castView fails if the
    // view's type does not match the field. The quoted text names the field in either error.
    view = finder.findRequiredView(source, R.id.image_user_profile, "field 'userProfileImage'");
    target.userProfileImage = finder.castView(view, R.id.image_user_profile, "field 'userProfileImage'");
    view = finder.findRequiredView(source, R.id.text_user_home_cover_title, "field 'userHomeCoverTitleText'");
    target.userHomeCoverTitleText = finder.castView(view, R.id.text_user_home_cover_title, "field 'userHomeCoverTitleText'");
    view = finder.findRequiredView(source, R.id.text_profile_introduction, "field 'profileIntroductionText'");
    target.profileIntroductionText = finder.castView(view, R.id.text_profile_introduction, "field 'profileIntroductionText'");
    view = finder.findRequiredView(source, R.id.text_profile_homepage_url, "field 'homepageProfileUrlText'");
    target.homepageProfileUrlText = finder.castView(view, R.id.text_profile_homepage_url, "field 'homepageProfileUrlText'");
    view = finder.findRequiredView(source, R.id.llayout_country_area, "field 'countryAreaLayout'");
    target.countryAreaLayout = finder.castView(view, R.id.llayout_country_area, "field 'countryAreaLayout'");
  }

  @Override
  public void unbind(T target) {
    target.userProfileImage = null;
    target.userHomeCoverTitleText = null;
    target.profileIntroductionText = null;
    target.homepageProfileUrlText = null;
    target.countryAreaLayout = null;
  }
}
