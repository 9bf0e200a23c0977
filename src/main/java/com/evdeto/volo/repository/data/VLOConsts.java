/*
 * Holds the app's shared constants: notification type, group and action strings, notification
 * state bit flags, deep-link hosts, broadcast actions, intent extra and SharedPreferences keys,
 * sizes and limits, and cache-key prefixes. Nested classes group the constants by use, and Prefix
 * also builds cache keys by inserting a prefix into a path.
 */
package com.evdeto.volo.repository.data;

public class VLOConsts {

    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String GCM_API_KEY = "YOUR_GCM_API_KEY";

    /**
     * Package name of the Google Play Store app.
     */
    public static final String PACKAGE_NAME_PLAYSTORE = "com.android.vending";

    public static final String ONESTORE_AID = "YOUR_ONESTORE_AID";

    public static final String NOTI_GCM_ERROR = "NOTI_GCM_ERROR";

    public static final String NOTI_TYPE_SYNC = "sync";
    public static final String NOTI_TYPE_SYSTEM = "system";
    public static final String NOTI_TYPE_UPDATE_TRAVEL = "update";
    public static final String NOTI_TYPE_UPDATE_TIMELINE = "timeline";
    public static final String NOTI_TYPE_DELETE = "delete";
    public static final String NOTI_TYPE_LIKE = "like";

    public static final String NOTI_GROUP_SYNC
            = "sync";
    public static final String NOTI_GROUP_TRAVEL = "travel";
    public static final String NOTI_GROUP_INVITATION = "invitation";

    public static final String NOTI_ACTION_INVITED = "invite";
    public static final String NOTI_ACTION_INVITE_ACCEPT = "accept";
    public static final String NOTI_ACTION_INVITE_ACCEPT_START = "accept_start";

    /**
     * Notification state is a bit mask: ENABLE is bit 0 (1), SOUND is bit 1 (2) and VIBRATE is bit
     * 2 (4); DISABLE (0) means no bit is set.
     */
    public static final int NOTI_STATE_DISABLE = 0;
    public static final int NOTI_STATE_ENABLE = 1;
    public static final int NOTI_STATE_SOUND = 1 << 1;
    public static final int NOTI_STATE_VIBRATE = 1 << 2;
    /**
     * ALL is 1 | 2 | 4 = 7; test a single setting with a mask, e.g. (state & NOTI_STATE_SOUND) !=
     * 0 is true for 7 and false for 1.
     */
    public static final int NOTI_STATE_ALL = NOTI_STATE_ENABLE | NOTI_STATE_SOUND | NOTI_STATE_VIBRATE;

    /**
     * A non-static inner class, but its compile-time constant fields are still read as
     * VLOConsts.Intent.HOST_TAG without an instance.
     */
    public class Intent {
        public static final String HOST_TAG = "tag";
        public static final String HOST_CREATE_STORY = "create-story";
        public static final String HOST_SEARCH = "search";
        public static final String HOST_TRAVEL = "travel"; //deepLink
    }

    public static class Action {
        public static final String ACTION_NOTIFICATION_RECVED = "a.noti.recv";
        public static final String ACTION_GCM_ID_RECEIVED = "a.gcm.id.recv";
        public static final String ACTION_GCM_TOKEN_RECEIVED = "a.gcm.id.recv";

        public static final String INTENT_WRITE = "write";
    }

    public class Extra {
        /**
         * Intent extra keys use the "e." prefix, while preference keys below use "p.", so a name
         * such as e.count.badge and p.count.badge never collide.
         */
        public static final String token = "e.token";
        public static final String BADGE_COUNT = "e.count.badge";
        public static final String COUNT_ALARM_UNREAD = "e.count.a.unread";

        public static final String INTENT_ACTION = "e.intent.action";
        public static final String ID_TRAVEL = "e.id.travel";
        public static final String INTENT_TAGS = "e.intent.tags";
        public static final String SIZE_NOTICE = "e.size.notice";
        public static final String MOVE_TAB = "e.tab.move";
        public static final String HAS_NEW_NOTICE = "e.has.notice";

        public static final String QUERY = "e.query";
    }

    public static class Preferences {
        /**
         * Name of the SharedPreferences file that VLOPreference opens for every read, write and
         * clear.
         */
        public static final String KEY = "volo_pref";

        //auth
        public static final String token = "p.token";
        public static final String ID_LIST_NOTIFICATION = "p.id.notificatoin";

        // State
        public static final String WALK_THROUGH = "p.work.through";
        public static final String ID_ONESIGNAL_PLAYER = "p.id.onesignal.player";
        public static final String POSITION_LAST_BANNER = "p.position.banner";
        public static final String PUSH_TRAVEL_SERVER_ID= "p.travel.server.id";
        public static final String NOTIFICATION_STATE = "p.noti.enable";

        public static final String LOCATION_COUNTRY_CODE = "p.location.country.code";

        public static final String TRAVEL_SYNC_SINCE = "p.travel.sync.since";

        public static final String MAIN_TAB_POSITION = "p.tab.pos";

        public static final String COUNT_ALARM      = "p.count.badge";
        public static final String COUNT_ALARM_UNREAD = "p.count.badge.unread";
        public static final String HAS_UNREAD_NOTICE = "p.count.notice.unread";
    }

    public static class Ids {
        public static final String ADWORDS = "YOUR_ADWORDS_ID";
        public static final String HONEY_SCREEN = "YOUR_HONEY_SCREEN_ID";
    }

    public static class Size {
        public static final int PROFILE_MINI = 16;
        public static final int PROFILE_LARGE = 64;
    }

    public static class Limit {
        public static final int SIZE_TAG = 5;
        public static final int SIZE_MAX_ALARM = 99;
        public static final int SIZE_RECOMMEND_TRAVEL = 16;

        public static final int MAX_TRAVEL_COUNTRY_VISIBLE = 5;
    }

    /**
     * The PN and CTM prefixes are inserted by the key builders below; P and CT are only declared
     * here.
     */
    public static class Prefix {

        public static final String PN = "PN_";
        public static final String P = "P";
        public static final String CT = "CT_";
        public static final String CTM = "CTM_";

        /**
         * Splits the key on "/" and puts PN before the second segment, dropping any later ones.
         * For example, "users/a.jpg" gives "users/PN_a.jpg", "a/b/c" gives "a/PN_b", "a.jpg" gives
         * "PN_a.jpg" and "/x" gives "/PN_x". A null key throws.
         */
        public static String getProfileCacheKey(String key){
            String[] res = key.split("/");

            String s = null;

            // An input of "" splits to one empty segment and yields "PN_", while "/" splits to an
            // empty array and reaches the last branch, giving "PN_/".
            if(res.length > 1)
                s = res[0] + "/"+PN+res[1];
            else if(res.length > 0)
                s = PN+res[0];
            else
                s = PN+key;

            return s;
        }

        /**
         * Works the same way as getProfileCacheKey but with CTM, e.g. "covers/x.png" gives
         * "covers/CTM_x.png" and "x.png" gives "CTM_x.png".
         */
        public static String getCoverMiniKey(String key){
            String[] res = key.split("/");

            String s = null;

            if(res.length > 1)
                s = res[0] + "/"+CTM+res[1];
            else if(res.length > 0)
                s = CTM+res[0];
            else
                s = CTM+key;

            return s;
        }
    }
}
