/*
 * Declares the search bar's operations: focusing the friend search field, reporting search mode
 * and the entered name, and setting keyboard callbacks.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends.layout;

public interface SearchBarInterface {

	void requestFocusFriendSearchEdit();
	void clearFocusFriendSearchEdit();
	boolean isSearchMode();
	String getFriendName();
	void setJobAfterShowKeyboard(Runnable job);
	void setJobAfterHideKeyboard(Runnable job);

}
