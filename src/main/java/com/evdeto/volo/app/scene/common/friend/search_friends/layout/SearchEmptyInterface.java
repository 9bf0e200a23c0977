/*
 * Declares showing and hiding an empty-result layout, as SearchEmptyLayout implements.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends.layout;

public interface SearchEmptyInterface {

	void showEmptyLayout();
	void hideEmptyLayout();

}
