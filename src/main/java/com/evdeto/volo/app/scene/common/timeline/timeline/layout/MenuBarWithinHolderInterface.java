/*
 * Declares what a timeline item's menu bar exposes. It has visibility toggles for the writer
 * images, like controls, like count, time label, more button and the whole bar. It also has
 * setters for the time text, writer image, like count and like selection state.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

import org.joda.time.DateTime;

public interface MenuBarWithinHolderInterface {

    public void showWriteTogetherMode(int writeUserCount);

    public void hideWriteTogetherMode();

    public void showWriteUserImg();

    public void hideWriteUserImg();

    public void showWriteUsersImg();

    public void hideWriteUsersImg();

    public void showLikeBtn();

    public void enableLikeBtn();

    public void disableLikeBtn();

    public void showLikeNoticeBtn();

    public void hideLikeNoticeBtn();

    public void hideLikeBtn();

    public void showLikeCountText();

    public void hideLikeCountText();

    public void showDisplayTimeText();

    public void hideDisplayTimeText();

    public void showTimelineMoreBtn();

    public void hideTimelineMoreBtn();

    public void showMenuBarLayout();

    public void hideMenuBarLayout();

    /**
     * The string is used as the text to display; MenuBarWithinHolderLayout puts it directly on its
     * time label.
     */
    public void changeSelectedTime(String url);

    public void changeWriteUserImg(String url);

    public void changeDisplayTimeTextWithTimeFormat(DateTime selectedTime);

    public void enableLike();

    public void disableLike();

    public void changeLikeCount(int count);
}
