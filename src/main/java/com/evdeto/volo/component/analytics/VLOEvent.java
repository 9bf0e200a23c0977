/*
 * Holds fixed string names for analytics events in three nested groups. Category and Action hold
 * category and action names. FBEvent holds event names that, unlike the others, all start with
 * "volo_". Only the string values reach any caller; the field names often differ from them, so
 * lookups by value must use the strings themselves.
 */
package com.evdeto.volo.component.analytics;

public class VLOEvent {
    /**
     * A non-static inner class may declare static fields only when they are compile-time
     * constants, as these String literals are; a static field of another kind would not compile
     * here before Java 16.
     */
    public class Category {
        public static final String VLOInspiration = "inspiration";
        public static final String VLOTimeline = "timeline";
        /**
         * The value drops the word "Click" that the field name carries.
         */
        public static final String VLOTabBarMenuClick = "tab_bar_menu";
        public static final String VLOCellMenu = "cell_menu";
        /**
         * Action.VLOAddPhoto has the same value, so category and action can carry the same string.
         */
        public static final String VLOAddPhoto = "add_photo";
        public static final String VLONotification = "notification";
        public static final String VLOCellShare = "cell_share";
        public static final String VLOSettings = "settings";
        public static final String VLOImageException = "image_exception";
        public static final String VLOUserHome = "user_home";
        public static final String VLOPush = "push";
    }

    public class Action {
        public static final String VLOProfileEdit = "profile_edit";
        public static final String VLOSelectTravel = "select_travel";
        public static final String VLOCancel = "cancel";
        /**
         * The value is "timeline_privacy" although the field is named only VLOPrivacy.
         */
        public static final String VLOPrivacy = "timeline_privacy";
        /**
         * These two values record that the server had no data, split by whether local data
         * existed.
         */
        public static final String VLOServerEmptyLocalEmpty = "server_empty_local_empty";
        public static final String VLOServerEmptyLocalExist = "server_empty_local_exist";
        public static final String VLODone = "done";
        public static final String VLOAddBelow = "add_below";
        public static final String VLOShareCellFB = "share_cell_fb";
        public static final String VLOShareCellInsta = "share_cell_insta";
        public static final String VLOShareTimelineFB = "share_timeline_fb";
        public static final String VLOShareTimelineLink = "share_timeline_link";
        public static final String VLORemoveTravel = "remove_travel";
        public static final String VLOChangeOrder = "change_order";
        public static final String VLODelete = "delete";
        public static final String VLOEdit = "edit";
        public static final String VLOSelectBanner = "select_banner";
        public static final String VLOSelectTheme = "select_theme";
        public static final String VLOWriteCell = "write_cell";
        public static final String VLOTapWrite = "tap_write";
        public static final String VLOLikeCell = "like_cell";
        public static final String VLOAlarmSet = "alarm_set";
        public static final String VLOEditCover = "edit_cover";
        /**
         * These five tab bar values end in the tab name, not in "click" as the field names do.
         */
        public static final String VLOTabBarHomeClick = "tab_bar_home";
        public static final String VLOTabBarUserClick = "tab_bar_user";
        public static final String VLOTabBarWriteClick = "tab_bar_write";
        public static final String VLOTabBarNotiClick = "tab_bar_noti";
        public static final String VLOTabBarMoreClick = "tab_bar_more";
        public static final String VLOAddTag = "add_tag";
        /**
         * The word order in the value is reversed from the field name, for example "push_receive".
         */
        public static final String VLOReceivePush = "push_receive";
        public static final String VLOLaunchWithPush = "push_launch_app";
        public static final String VLOClickUserLink = "click_user_link";
        public static final String VLOClickNews = "click_news";
        public static final String VLOClickActivity = "click_activity";
        /**
         * Same value as VLOProfileEdit, so the two actions cannot be told apart by their string.
         */
        public static final String VLOSettingProfileEdit = "profile_edit";
        public static final String VLOSettingNotification = "setting_notification";
        public static final String VLOSettingAlarm = "setting_alarm";
        public static final String VLOSettingReview = "setting_review";
        public static final String VLOSettingLogOut = "setting_logout";
        public static final String VLOClickNotification = "click_notification";
        public static final String VLOAddPhoto = "add_photo";
        public static final String VLOInviteFriends = "invite_friends";
    }

    /**
     * Facebook event names, kept apart from the category and action strings above.
     */
    public class FBEvent {
        public static final String VLOShareCellToFacebook = "volo_share_cell_to_facebook";
        public static final String VLOShareTravelToFacebook = "volo_share_travel_to_facebook";
        public static final String VLOShareTravelWithLink = "volo_share_travel_with_link";
    }
}
