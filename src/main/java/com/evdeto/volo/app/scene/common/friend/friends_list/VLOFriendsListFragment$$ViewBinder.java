/*
 * Binds the four views that VLOFriendsListFragment marks with @Bind: the toolbar, both
 * friend-section layouts and the progress bar. bind() looks up each layout id in the source and
 * assigns the cast view to the matching fragment field. unbind() clears those same fields, so the
 * fragment stops referring to the views.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.friend.friends_list.layout.AcceptedFriendsLayout;
import com.evdeto.volo.app.scene.common.friend.friends_list.layout.InvitedFriendsLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

public class VLOFriendsListFragment$$ViewBinder<T extends VLOFriendsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is absent, ButterKnife throws, and the quoted text names
    // the field in the error. castView then checks that the view fits the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clayout_invited_friends, "field 'invitedFriendsLauout'");
    target.invitedFriendsLauout = finder.castView(view, R.id.clayout_invited_friends, "field 'invitedFriendsLauout'");
    view = finder.findRequiredView(source, R.id.clayout_accepted_friends, "field 'acceptedFriendsLauout'");
    target.acceptedFriendsLauout = finder.castView(view, R.id.clayout_accepted_friends, "field 'acceptedFriendsLauout'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field after unbind means later calls on them fail fast instead of
    // touching a view hierarchy that no longer exists.
    target.toolbar = null;
    target.invitedFriendsLauout = null;
    target.acceptedFriendsLauout = null;
    target.progressBarLayout = null;
  }
}
