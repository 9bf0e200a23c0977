/*
 * Connects an invitation holder to its layout: bind looks up the inviter image, name and url views
 * and the reject and accept buttons by resource id, casts each to its field's type and stores it,
 * and unbind sets those five fields back to null. Each button also gets a debounced click listener
 * that calls its own handler, reject to invitationRejectBtnClicked and accept to
 * invitationAcceptBtnClicked.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class InvitationViewHolder$$ViewBinder<T extends InvitationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_inviter, "field 'inviterImage'");
    target.inviterImage = finder.castView(view, R.id.image_inviter, "field 'inviterImage'");
    view = finder.findRequiredView(source, R.id.text_inviter_name, "field 'inviterNameText'");
    target.inviterNameText = finder.castView(view, R.id.text_inviter_name, "field 'inviterNameText'");
    view = finder.findRequiredView(source, R.id.text_inviter_url, "field 'inviterUrlText'");
    target.inviterUrlText = finder.castView(view, R.id.text_inviter_url, "field 'inviterUrlText'");
    view = finder.findRequiredView(source, R.id.btn_invitation_reject, "field 'invitationRejectBtn' and method 'invitationRejectBtnClicked'");
    target.invitationRejectBtn = finder.castView(view, R.id.btn_invitation_reject, "field 'invitationRejectBtn'");
    // Debounced, so rapid repeat taps are dropped rather than each posting a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.invitationRejectBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_invitation_accept, "field 'invitationAcceptBtn' and method 'invitationAcceptBtnClicked'");
    target.invitationAcceptBtn = finder.castView(view, R.id.btn_invitation_accept, "field 'invitationAcceptBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.invitationAcceptBtnClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.inviterImage = null;
    target.inviterNameText = null;
    target.inviterUrlText = null;
    target.invitationRejectBtn = null;
    target.invitationAcceptBtn = null;
  }
}
