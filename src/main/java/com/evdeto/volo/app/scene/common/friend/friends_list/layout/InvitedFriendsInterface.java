/*
 * Lets the invited-friends list be rendered from a list of FriendItem rows.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list.layout;

import com.evdeto.volo.app.scene.common.friend.friends_list.item.FriendItem;

import java.util.List;

public interface InvitedFriendsInterface {
	void renderInvitedFriendsList(List<FriendItem> friendItemList);
}
