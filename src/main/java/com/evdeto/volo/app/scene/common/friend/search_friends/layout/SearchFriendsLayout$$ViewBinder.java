/*
 * Binds SearchFriendsLayout's row container for ButterKnife. bind finds the required view
 * llayout_search_friends_list and assigns it to searchFriendsListLayout. unbind clears it.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class SearchFriendsLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.common.friend.search_friends.layout.SearchFriendsLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llayout_search_friends_list, "field 'searchFriendsListLayout'");
    target.searchFriendsListLayout = finder.castView(view, R.id.llayout_search_friends_list, "field 'searchFriendsListLayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any call that touches searchFriendsListLayout, such as removeAllViews or
    // showSearchFriends, would fail on the null field.
    target.searchFriendsListLayout = null;
  }
}
