/*
 * Connects an InvitationViewHolder to its row. bind assigns the inviter image, travel title and
 * inviter name views to the holder's fields, and sends clicks on the whole invitation row layout
 * to invitationMoreBtnClicked. unbind nulls the three view fields.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class InvitationViewHolder$$ViewBinder<T extends com.evdeto.volo.app.scene.main.user_home.travel_list.holder.InvitationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_invitator, "field 'invitatorImage'");
    // castView fails if the found view does not match the field's type, and the quoted text names
    // the field in the error.
    target.invitatorImage = finder.castView(view, R.id.image_invitator, "field 'invitatorImage'");
    view = finder.findRequiredView(source, R.id.text_invitation_travel_title, "field 'invitationTravelTitleText'");
    target.invitationTravelTitleText = finder.castView(view, R.id.text_invitation_travel_title, "field 'invitationTravelTitleText'");
    view = finder.findRequiredView(source, R.id.text_invitator_name, "field 'invitatorNameText'");
    target.invitatorNameText = finder.castView(view, R.id.text_invitator_name, "field 'invitatorNameText'");
    view = finder.findRequiredView(source, R.id.rlayout_user_home_invitation_item, "method 'invitationMoreBtnClicked'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls the holder once. target is final so the anonymous listener can reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.invitationMoreBtnClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.invitatorImage = null;
    target.invitationTravelTitleText = null;
    target.invitatorNameText = null;
  }
}
