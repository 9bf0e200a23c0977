/*
 * Declares the operations a title bar must offer, built around a left button, two right buttons, a
 * title, an underline and badge counters. Each part has a query that compares its current state
 * with one of the TitleBarLayout enums, a change method that sets it, and show, hide, enable,
 * disable or reset calls. The init methods set up the whole bar for a given screen in one call,
 * and resetTitleBar is declared alongside them.
 */
package com.evdeto.volo.component.layout.titlebar;

public interface TitleBarInterface {
    /**
     * The type queries take the same enum that the matching change method takes, so a caller can
     * test before changing.
     */
    boolean isLeftBtnType(TitleBarLayout.ButtonType type);

    boolean isRight1BtnType(TitleBarLayout.ButtonType type);

    boolean isRight2BtnType(TitleBarLayout.ButtonType type);

    boolean isLastBtnType(TitleBarLayout.ButtonType type);

    boolean isTitleType(TitleBarLayout.TitleType type);

    boolean isTitleColorType(TitleBarLayout.TitleColorType type);

    boolean isBackgroundColorType(TitleBarLayout.BackgroundColorType type);

    void changeLeftBtnType(TitleBarLayout.ButtonType type);

    void changeRight1BtnType(TitleBarLayout.ButtonType type);

    void changeRight2BtnType(TitleBarLayout.ButtonType type);

    void changeTitleType(TitleBarLayout.TitleType type);

    void changeTitleColorType(TitleBarLayout.TitleColorType type);

    void changeBackgroundColorType(TitleBarLayout.BackgroundColorType type);

    /**
     * Enable, disable and reset are declared separately for each of the three buttons, apart from
     * showing and hiding them.
     */
    void enableRight1Btn();

    void disableRight1Btn();

    void resetRight1Btn();

    void enableRight2Btn();

    void disableRight2Btn();

    void resetRight2Btn();

    void enableLeftBtn();

    void disableLeftBtn();

    void resetLeftBtn();

    void showLeftBtn();

    void hideLeftBtn();

    void showRight1Btn();

    void hideRight1Btn();

    void showRight2Btn();

    void hideRight2Btn();

    void showTitle();

    void hideTitle();

    void resetTitle();

    void resetTitleColor();

    void resetBackgroudColor();

    void showUnderLine();

    void hideUnderLine();

    void changeTitle(String title);

    void initLeftBtnTitle(TitleBarLayout.ButtonType btnType, String title);

    void startRotateAniRight2Btn();

    void stopRotateAniRight2Btn();

    void showPhotoDetailProfileIconImg();

    void hidePhotoDetailProfileIconImg();

    /**
     * Setting the badge count and showing or hiding the badge are separate calls in this contract.
     */
    void changeNotificationBadgeCount(int count);

    void showNotificationBadgeCount();

    void hideNotificationBadgeCount();

    void changePhotoLogCount(int count);

    void changeUserProfileIcon(String imageUrl);

    void initImageCrop();

    void initPHAssetsPickerSingle();

    void initPHAssetsPickerMultiple();

    void initFriendsList();

    void initPhotoDetail();

    void initMapDetail();

    /**
     * The timeline preset is the only one that takes a boolean; the travel list and tag editor
     * presets take a String id, and the rest take nothing.
     */
    void initTimeline(boolean enableSpring);

    void initProfileEdit();

    void initTravelPrivateSetting();

    void initSearchFriends();

    void initTravelList(String friendId);

    void initDiscoverTravelList();

    void initPhotoLogEditor();

    void initMapEditor();

    void initTagEditor(String travelId);

    void initNodeEditor();

    void initMainTabBar();

    void initNoTitle();

    void resetTitleBar();

    boolean isRotateRepeat();

}
