/*
 * Declares the result-list operations: clearing the rows, rendering a FriendsItem list, and
 * returning the id of the user whose row was clicked.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends.layout;

import com.evdeto.volo.app.scene.common.friend.search_friends.item.FriendsItem;

import java.util.List;

public interface SearchFriendsInterface {

	void removeAllViews();
	void showSearchFriends(List<FriendsItem> friendsItemsList);
	int getSelectedUserID();

}
