/*
 * Defines the SQLite schema of the app's local store as name constants and CREATE TABLE statements
 * for six tables, and offers static helpers that read typed values from an Android Cursor. Each
 * nested table class keeps its column names next to the CREATE string built from them, so code
 * that writes rows and code that reads them share one spelling of every column. The column helpers
 * look a column up by name in the current row, while the ForQuery helpers read the first column of
 * a single-value query and then close the cursor.
 */
package com.evdeto.volo.repository.local.sqlbrite;

import android.database.Cursor;

public class Db {

    /**
     * SQLite has no boolean storage class, so flag columns such as synced, is_deleted or
     * meta_is_cropped hold these integers instead.
     */
    public static final int BOOLEAN_FALSE = 0;
    public static final int BOOLEAN_TRUE = 1;

    /**
     * Holds the signed-in account's profile together with its access and refresh tokens; no
     * primary key or unique constraint is declared, so the schema itself does not limit the table
     * to one row or to one row per user id.
     */
    public static final class AuthTable {

        public static final String TABLE_NAME = "auth";

        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_USER_ID = "user_id";
        public static final String COLUMN_USER_NAME = "user_name";
        public static final String COLUMN_USER_EMAIL = "user_email";
        public static final String COLUMN_PROFILE_PHOTO_ID = "profile_photo_id";
        public static final String COLUMN_DESCRIPTION = "description";
        public static final String COLUMN_DISPLAY_NAME = "display_name";
        public static final String COLUMN_ACCESS_TOKEN = "access_token";
        public static final String COLUMN_REFRESH_TOKEN = "refresh_token";

        /**
         * user_id comes before created_at here but after it in UserTable, which matters only to
         * code that reads by position rather than by name; created_at is filled by SQLite with
         * CURRENT_TIMESTAMP, a UTC text in year-month-day hour:minute:second form, when an insert
         * leaves it out.
         */
        public static final String CREATE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                        + COLUMN_USER_ID + " TEXT,"
                        + COLUMN_CREATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                        + COLUMN_USER_NAME + " TEXT, "
                        + COLUMN_USER_EMAIL + " TEXT, "
                        + COLUMN_PROFILE_PHOTO_ID + " TEXT, "
                        + COLUMN_DESCRIPTION + " TEXT, "
                        + COLUMN_DISPLAY_NAME + " TEXT, "
                        + COLUMN_ACCESS_TOKEN + " TEXT, "
                        + COLUMN_REFRESH_TOKEN + " TEXT"
                        + ");";
    }


    /**
     * Same profile columns as AuthTable without the tokens; user_id is plain TEXT with no key, so
     * inserting the same user twice leaves two rows.
     */
    public static final class UserTable {

        public static final String TABLE_NAME = "user";

        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_USER_ID = "user_id";
        public static final String COLUMN_USER_NAME = "user_name";
        public static final String COLUMN_USER_EMAIL = "user_email";
        public static final String COLUMN_PROFILE_PHOTO_ID = "profile_photo_id";
        public static final String COLUMN_DESCRIPTION = "description";
        public static final String COLUMN_DISPLAY_NAME = "display_name";

        public static final String CREATE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                        + COLUMN_CREATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                        + COLUMN_USER_ID + " TEXT,"
                        + COLUMN_USER_NAME + " TEXT, "
                        + COLUMN_USER_EMAIL + " TEXT, "
                        + COLUMN_PROFILE_PHOTO_ID + " TEXT, "
                        + COLUMN_DESCRIPTION + " TEXT, "
                        + COLUMN_DISPLAY_NAME + " TEXT"
                        + ");";
    }


    /**
     * photo_id is the primary key, so a plain insert with an id already present fails unless the
     * caller picks a replace or ignore conflict strategy.
     */
    public static final class PhotoTable {

        public static final String TABLE_NAME = "photo";

        public static final String COLUMN_PHOTO_ID = "photo_id";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_IMAGE_NAME = "image_name";
        public static final String COLUMN_PHOTO_SERVER_ID = "photo_server_id";
        public static final String COLUMN_SERVER_URL = "server_url";
        public static final String COLUMN_SERVER_PATH = "server_path";
        public static final String COLUMN_META_IS_CROPPED = "meta_is_cropped";
        public static final String COLUMN_META_CROP_X = "meta_crop_x";
        public static final String COLUMN_META_CROP_Y = "meta_crop_y";
        public static final String COLUMN_META_CROP_WIDTH = "meta_crop_width";
        public static final String COLUMN_META_CROP_HEIGHT = "meta_crop_height";
        public static final String COLUMN_PHOTO_USER_ID = "photo_user_id";
        public static final String COLUMN_PHOTO_STATUS = "photo_status";

        /**
         * DOUBLE and BOOL are not SQLite types, so they get REAL and NUMERIC affinity;
         * meta_is_cropped and photo_status default to 0 when omitted, while the four crop values
         * stay NULL.
         */
        public static final String CREATE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                        + COLUMN_PHOTO_ID + " TEXT PRIMARY KEY, "
                        + COLUMN_CREATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                        + COLUMN_IMAGE_NAME + " TEXT, "
                        + COLUMN_PHOTO_SERVER_ID + " TEXT, "
                        + COLUMN_SERVER_URL + " TEXT, "
                        + COLUMN_SERVER_PATH + " TEXT, "
                        + COLUMN_META_IS_CROPPED + " BOOL DEFAULT 0, "
                        + COLUMN_META_CROP_X + " DOUBLE, "
                        + COLUMN_META_CROP_Y + " DOUBLE, "
                        + COLUMN_META_CROP_WIDTH + " DOUBLE, "
                        + COLUMN_META_CROP_HEIGHT + " DOUBLE, "
                        + COLUMN_PHOTO_USER_ID + " TEXT, "
                        + COLUMN_PHOTO_STATUS + " INTEGER DEFAULT 0"
                        + ");";
    }

    /**
     * travel_id is the primary key; photo_id and user_id refer to other rows only by value, with
     * no foreign-key constraint.
     */
    public static final class TravelTable {

        public static final String TABLE_NAME = "travel";

        public static final String COLUMN_TRAVEL_ID = "travel_id";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_PRIVACY_TYPE = "privacy_type";
        public static final String COLUMN_PRIVACY_SET_USER_ID = "privacy_set_user_id";
        public static final String COLUMN_USER_ID = "user_id";
        public static final String COLUMN_SERVER_ID = "server_id";
        public static final String COLUMN_TAGS = "tags";
        public static final String COLUMN_LIKE_COUNT = "like_count";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_START_DATE = "start_date";
        public static final String COLUMN_END_DATE = "end_date";
        public static final String COLUMN_PHOTO_ID = "photo_id";
        public static final String COLUMN_SYNCED = "synced";
        public static final String COLUMN_UPDATE_TIME = "update_time";
        public static final String COLUMN_TRAVEL_URL = "travel_url";
        public static final String COLUMN_TIMEZONE = "timezone";
        public static final String COLUMN_HAS_DATE = "has_date";
        public static final String COLUMN_IS_WALKTHROUGH = "is_walkthrough";
        public static final String COLUMN_IS_DELETED = "is_deleted";

        /**
         * has_date is the only flag with a default (1); synced, is_walkthrough and is_deleted stay
         * NULL when an insert omits them, and update_time is TEXT unlike the DATETIME start and
         * end dates.
         */
        public static final String CREATE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                        + COLUMN_TRAVEL_ID + " TEXT PRIMARY KEY, "
                        + COLUMN_CREATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                        + COLUMN_PRIVACY_TYPE + " INTEGER, "
                        + COLUMN_PRIVACY_SET_USER_ID + " TEXT, "
                        + COLUMN_USER_ID + " TEXT, "
                        + COLUMN_SERVER_ID + " TEXT, "
                        + COLUMN_TAGS + " TEXT, "
                        + COLUMN_LIKE_COUNT + " INTEGER, "
                        + COLUMN_TITLE + " TEXT, "
                        + COLUMN_START_DATE + " DATETIME, "
                        + COLUMN_END_DATE + " DATETIME, "
                        + COLUMN_PHOTO_ID + " TEXT, "
                        + COLUMN_SYNCED + " INTEGER, "
                        + COLUMN_UPDATE_TIME + " TEXT, "
                        + COLUMN_TRAVEL_URL + " TEXT, "
                        + COLUMN_TIMEZONE + " TEXT, "
                        + COLUMN_HAS_DATE + " INTEGER DEFAULT 1, "
                        + COLUMN_IS_WALKTHROUGH + " INTEGER, "
                        + COLUMN_IS_DELETED + " INTEGER"
                        + ");";
    }

    /**
     * Each row is one entry of a travel, linked by travel_id; photos, poi, route_nodes and
     * like_users are TEXT, so any list or object kept in them is stored in whatever serialized
     * form the callers write.
     */
    public static final class TimelineTable {

        public static final String TABLE_NAME = "timeline";

        public static final String COLUMN_TIMELINE_ID = "timeline_id";
        public static final String COLUMN_TRAVEL_ID = "travel_id";
        public static final String COLUMN_ANCESTOR_ID = "ancestor_id";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_ORDER_NO = "order_no";
        public static final String COLUMN_DATE = "date";
        public static final String COLUMN_HAS_TIME = "has_time";
        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_PHOTOS = "photos";
        public static final String COLUMN_POI = "poi";
        public static final String COLUMN_TEXT = "text";
        public static final String COLUMN_MAP_ZOOM = "map_zoom";
        public static final String COLUMN_MAP_CAPTION = "map_caption";
        public static final String COLUMN_STICKER_NAME = "sticker_name";
        public static final String COLUMN_STICKER_URL = "sticker_url";
        public static final String COLUMN_ROUTE_TRANS = "route_trans";
        public static final String COLUMN_ROUTE_NODES = "route_nodes";
        public static final String COLUMN_TIMEZONE = "timezone";
        public static final String COLUMN_DISPLAY_TIME = "display_time";
        public static final String COLUMN_ROUTE_TYPE = "route_type";
        public static final String COLUMN_IS_SYNCED = "is_synced";
        public static final String COLUMN_IS_DELETED = "is_deleted";
        public static final String COLUMN_IS_UPDATED = "is_updated";
        public static final String COLUMN_USER_ID = "user_id";
        public static final String COLUMN_LIKE_COUNT = "like_count";
        public static final String COLUMN_LIKE_USERS = "like_users";
        public static final String COLUMN_IS_FROM_WATCH = "is_from_watch";

        /**
         * is_synced, is_deleted and is_updated default to 0, matching BOOLEAN_FALSE, so a freshly
         * inserted entry reads as unsynced, present and unchanged until a caller sets them;
         * order_no has no default.
         */
        public static final String CREATE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                        + COLUMN_TIMELINE_ID + " TEXT PRIMARY KEY, "
                        + COLUMN_TRAVEL_ID + " TEXT, "
                        + COLUMN_ANCESTOR_ID + " TEXT, "
                        + COLUMN_CREATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                        + COLUMN_ORDER_NO + " INTEGER, "
                        + COLUMN_DATE + " DATETIME, "
                        + COLUMN_HAS_TIME + " INTEGER, "
                        + COLUMN_TYPE + " INTEGER, "
                        + COLUMN_PHOTOS + " TEXT, "
                        + COLUMN_POI + " TEXT, "
                        + COLUMN_TEXT + " TEXT, "
                        + COLUMN_MAP_ZOOM + " DOUBLE, "
                        + COLUMN_MAP_CAPTION + " TEXT, "
                        + COLUMN_STICKER_NAME + " TEXT, "
                        + COLUMN_STICKER_URL + " TEXT, "
                        + COLUMN_ROUTE_TRANS + " INTEGER, "
                        + COLUMN_ROUTE_NODES + " TEXT, "
                        + COLUMN_TIMEZONE + " TEXT, "
                        + COLUMN_DISPLAY_TIME + " DATETIME, "
                        + COLUMN_ROUTE_TYPE + " INTEGER, "
                        + COLUMN_IS_SYNCED + " INTEGER DEFAULT 0, "
                        + COLUMN_IS_DELETED + " INTEGER DEFAULT 0, "
                        + COLUMN_IS_UPDATED + " INTEGER DEFAULT 0, "
                        + COLUMN_USER_ID + " TEXT, "
                        + COLUMN_LIKE_COUNT + " INTEGER, "
                        + COLUMN_LIKE_USERS + " TEXT, "
                        + COLUMN_IS_FROM_WATCH + " INTEGER"
                        + ");";
    }

    /**
     * Keeps a version number per travel id; travel_id has no key, so a caller wanting one row per
     * travel must update an existing row rather than insert again, and version starts at 0 when
     * omitted.
     */
    public static final class SyncTable {

        public static final String TABLE_NAME = "sync";

        public static final String COLUMN_TRAVEL_ID = "travel_id";
        public static final String COLUMN_VERSION = "version";

        public static final String CREATE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                        + COLUMN_TRAVEL_ID + " TEXT, "
                        + COLUMN_VERSION + " INTEGER DEFAULT 0"
                        + ");";
    }

    /**
     * Every column helper below resolves the name in the cursor's current row;
     * getColumnIndexOrThrow raises IllegalArgumentException when the query did not select that
     * column, and the cursor must already sit on a row.
     */
    public static String getString(Cursor cursor, String colName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(colName));
    }

    /**
     * Only the exact value 1 gives true, so 0, 2 or -1 all give false, unlike boolForQuery, which
     * accepts any nonzero value.
     */
    public static boolean getBoolean(Cursor cursor, String colName) {
        return getInt(cursor, colName) == BOOLEAN_TRUE;
    }

    public static long getLong(Cursor cursor, String colName) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(colName));
    }

    public static int getInt(Cursor cursor, String colName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(colName));
    }

    /**
     * The primitive read from the cursor is boxed, so this Double, like the Float below, is never
     * null.
     */
    public static Double getDouble(Cursor cursor, String colName) {
        return cursor.getDouble(cursor.getColumnIndexOrThrow(colName));
    }

    public static Float getFloat(Cursor cursor, String colName) {
        return cursor.getFloat(cursor.getColumnIndexOrThrow(colName));
    }

    /**
     * Reads the first column of the next row, which for a fresh cursor is the first row, as for a
     * SELECT COUNT(*) query; an empty result gives 0.
     */
    public static int intForQuery(Cursor cursor) {
        int result = 0;
        if (cursor.moveToNext()) {
            result = cursor.getInt(0);
        }
        // Closing here lets callers pass a query result straight in, but the cursor must not be
        // used after this call.
        cursor.close();
        return result;
    }
    /**
     * Unlike the ForQuery helpers, this neither moves nor closes the cursor, so the caller still
     * owns and must close it; any row count above zero gives true.
     */
    public static boolean exists(Cursor cursor) {
        int count = cursor.getCount();
        return count > 0;
    }
    /**
     * Same steps as intForQuery but reads a 64-bit value; an empty result gives 0 and the cursor
     * is closed.
     */
    public static long longForQuery(Cursor cursor) {
        long result = 0;
        if (cursor.moveToNext()) {
            result = cursor.getLong(0);
        }
        cursor.close();
        return result;
    }

    /**
     * An empty result gives null; the cursor is closed in both cases.
     */
    public static String stringForQuery(Cursor cursor) {
        String result = null;
        if (cursor.moveToNext()) {
            result = cursor.getString(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Any nonzero first-column value counts as true, so a stored 2 gives true here but false
     * through getBoolean; no row gives false.
     */
    public static boolean boolForQuery(Cursor cursor) {
        boolean result = false;
        if (cursor.moveToNext()) {
            result = cursor.getInt(0) == 0 ? false : true;
        }
        cursor.close();
        return result;
    }
}
