/*
 * Defines the screen operations the friends-list presenter calls: rendering the invited and
 * accepted lists, moving to a user's travel list, switching view mode, showing online or offline
 * mode, and toggling the loading indicator.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list;

import com.evdeto.volo.app.scene.common.friend.friends_list.item.FriendItem;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOFriendsListView extends BaseView {
	void renderInvitedFriendsList(List<FriendItem> friendItemList);
	void renderAcceptedFriendsList(List<FriendItem> friendItemList);
	void moveTravelList(VLOUser user);
	void changeViewMode(boolean isViewMode);
	void networkOnLineMode();
	void networkOffLineMode();
	void showLoading();
	void hideLoading();
}
