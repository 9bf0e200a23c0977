/*
 * Binds the accepted-friends layout's item container by view id and clears it on unbind.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list.layout;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class AcceptedFriendsLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.common.friend.friends_list.layout.AcceptedFriendsLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent. castView
    // then checks that the view is a LinearLayout before it is assigned.
    View view;
    view = (View) finder.findRequiredView(source, R.id.llayout_accepted_friends_item_list, "field 'acceptedFriendsItemListLayout'");
    target.acceptedFriendsItemListLayout = (LinearLayout) finder.castView(view, R.id.llayout_accepted_friends_item_list, "field 'acceptedFriendsItemListLayout'");
  }

  @Override
  public void unbind(T target) {
    target.acceptedFriendsItemListLayout = null;
  }
}
