/*
 * Operations the search friends screen exposes to its presenter: toggling the loading indicator,
 * showing search results and leaving the screen.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends;

import com.evdeto.volo.app.scene.common.friend.search_friends.item.FriendsItem;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOSearchFriendsView extends BaseView {

  public void showLoading();

  public void hideLoading();

  void renderSearchFriends(List<FriendsItem> friendsItems);

  void moveFriendsListFragment();
}
