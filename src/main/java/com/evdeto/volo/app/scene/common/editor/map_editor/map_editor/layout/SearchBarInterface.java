/*
 * Contract for the map editor search bar: setup with an activity, focus and count text,
 * search-mode and place-name queries, and callbacks run after the keyboard shows or hides.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout;

import android.app.Activity;

public interface SearchBarInterface {
    void initSearchBarLayout(Activity activity);
    void clearFocusSearchTxtEdit();
    void changeSearchCountText(String count);
    boolean isSearchMode();
    void setJobAfterShowKeyboard(Runnable jobAfterShowKeyboard);
    void setJobAfterHideKeyboard(Runnable jobAfterHideKeyboard);
    String getPlaceName();
    boolean isPlaceNameEquals(String placeName);
}
