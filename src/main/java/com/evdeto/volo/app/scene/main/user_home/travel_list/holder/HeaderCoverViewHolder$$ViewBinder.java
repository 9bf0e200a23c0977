/*
 * Wires a HeaderCoverViewHolder to its layout. bind finds the cover image and the profile image by
 * id and assigns them to the holder's fields. unbind clears the same two fields.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class HeaderCoverViewHolder$$ViewBinder<T extends com.evdeto.volo.app.scene.main.user_home.travel_list.holder.HeaderCoverViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the view tree, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.image_user_home_header_cover, "field 'userHomeHeadercoverImage'");
    target.userHomeHeadercoverImage = finder.castView(view, R.id.image_user_home_header_cover, "field 'userHomeHeadercoverImage'");
    view = finder.findRequiredView(source, R.id.image_user_profile, "field 'userProfileImage'");
    target.userProfileImage = finder.castView(view, R.id.image_user_profile, "field 'userProfileImage'");
  }

  @Override
  public void unbind(T target) {
    target.userHomeHeadercoverImage = null;
    target.userProfileImage = null;
  }
}
