/*
 * Keeps the app's local SQLite copy of the signed-in account, users, photos, travels and timeline
 * cells, and converts timeline rows to and from server sync diffs. Every public method opens a
 * BriteDatabase transaction on the one wrapped database and ends it in finally. Methods call each
 * other freely, so those inner transactions nest inside the caller's and commit or roll back with
 * it. Each travel's cells form an ordered list through order_no, which inserts, edits and hard
 * deletes shift to keep positions contiguous. Local edits and deletes leave flagged rows
 * (is_deleted, is_synced, is_updated) that the sync methods later read, send and clear, and server
 * diffs are written back with is_synced set.
 */
package com.evdeto.volo.repository.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.RectF;
import android.os.Environment;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOJson;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLOCountry;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOPlace;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.evdeto.volo.repository.data.model.VLORouteNode;
import com.evdeto.volo.repository.data.model.VLOSticker;
import com.evdeto.volo.repository.data.model.VLOTextLog;
import com.evdeto.volo.repository.data.model.VLOTimelinePhotoInfo;
import com.evdeto.volo.repository.data.model.VLOTimezone;
import com.evdeto.volo.repository.data.model.VLOTitleLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.helper.sync.timeline.VLODeleteDiffFromLocal;
import com.evdeto.volo.repository.helper.sync.timeline.VLODeleteDiffFromServer;
import com.evdeto.volo.repository.helper.sync.timeline.VLOInsertDiffFromLocal;
import com.evdeto.volo.repository.helper.sync.timeline.VLOInsertDiffFromServer;
import com.evdeto.volo.repository.helper.sync.timeline.VLOSync;
import com.evdeto.volo.repository.local.sqlbrite.DbOpenHelper;
import com.evdeto.volo.repository.remote.entity.common.CropEntity;
import com.evdeto.volo.repository.remote.entity.common.LogEntity;
import com.evdeto.volo.repository.remote.entity.common.NodeEntity;
import com.evdeto.volo.repository.remote.entity.common.PhotoEntity;
import com.evdeto.volo.repository.remote.entity.common.PoiEntity;
import com.evdeto.volo.repository.remote.entity.common.TimezoneEntity;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

import rx.schedulers.Schedulers;

import static com.evdeto.volo.repository.local.sqlbrite.Db.boolForQuery;
import static com.evdeto.volo.repository.local.sqlbrite.Db.exists;
import static com.evdeto.volo.repository.local.sqlbrite.Db.getBoolean;
import static com.evdeto.volo.repository.local.sqlbrite.Db.getFloat;
import static com.evdeto.volo.repository.local.sqlbrite.Db.getInt;
import static com.evdeto.volo.repository.local.sqlbrite.Db.getLong;
import static com.evdeto.volo.repository.local.sqlbrite.Db.getString;
import static com.evdeto.volo.repository.local.sqlbrite.Db.intForQuery;
import static com.evdeto.volo.repository.local.sqlbrite.Db.longForQuery;
import static com.evdeto.volo.repository.local.sqlbrite.Db.stringForQuery;

/**
 * One object implements all six storage interfaces, so auth, user, photo, travel, timeline and
 * sync operations share a single connection and can run inside each other's transactions.
 */
public class VLOLocalStorage implements VLOLocalStorageAuth, VLOLocalStorageUser,
      VLOLocalStoragePhoto, VLOLocalStorageTravel, VLOLocalStorageTimeline, VLOLocalStorageSync {
    /**
     * The class's only state is the SqlBrite wrapper around the helper's database. Writes through
     * it notify SqlBrite query observers of the changed tables, and SqlBrite holds those
     * notifications until the outermost transaction ends.
     */
    private final BriteDatabase db;

    public VLOLocalStorage(DbOpenHelper helper) {
        SqlBrite sqlBrite = SqlBrite.create();
        // Schedulers.io() is the scheduler SqlBrite uses for observable queries. The synchronous
        // query and execute calls in this class run on the calling thread, and SQL logging is
        // switched off right after.
        this.db = sqlBrite.wrapDatabaseHelper(helper, Schedulers.io());
        db.setLoggingEnabled(false);
    }

    public int userVersion() {

        return 0;
    }

    public void setUserVersion(int version) {

    }

    public boolean isTableExist(String tableName) {
        return false;
    }

    public boolean createTableIfNotExistTableName() {
        return false;
    }

    public boolean removeDatabaseTable(String tableName) {
        return false;
    }

    public boolean canRecommendToReview() {
        return false;
    }

    /**
     * User 에 관한 동작
     */

    // 현재 사용자 저장
    @Override
    public boolean setCurrentUser(VLOUser user) {
        // auth is treated as a single row. An empty table gets an insert; otherwise one row,
        // chosen by the LIMIT 1 rowid subquery, is overwritten, so repeated calls never add a
        // second account row. No key constraint enforces this; it depends on every writer using
        // this count-then-insert-or-update pattern.
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            final int count = intForQuery(db.query(
                  "SELECT count(*) from auth"
            ));
            String query;
            if (count == 0) {
                query = "INSERT into auth (user_id, user_name, user_email, profile_photo_id, description, display_name) VALUES (?, ?, ?, ?, ?, ?)";
            } else {
                query = "UPDATE auth SET user_id = ?, user_name = ?, user_email = ?, profile_photo_id = ?, description = ?, display_name = ? WHERE rowid in (SELECT rowid from auth LIMIT 1)";
            }
            // profile_photo_id holds the local photo_id when a photo row already exists for the
            // profile image's server id. It falls back to the server id itself when no such row
            // exists, and it stays the empty string when there is no profile image or no server
            // id.
            String photoId = "";
            if (user.profileImage != null && user.profileImage.serverId != null) {
                photoId = stringForQuery(
                      db.query("SELECT photo_id from photo WHERE photo_server_id = ?", user.profileImage.serverId));
                // photoId may still be null here when no row matched. setUser below resolves it
                // again, creates the missing photo row and sets the id on the image.
                user.profileImage.photoId = photoId;

                if (photoId == null) {
                    photoId = user.profileImage.serverId;
                }
            }

            db.execute(query,
                  user.userId, user.userName, user.email, photoId, user.userDescription, user.displayName
            );

            // Mirrors the same user into the user table inside this transaction, so
            // getUser(userId) also finds the signed-in account. An exception there rolls back the
            // auth write too.
            setUser(user);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        // Returns true whenever no exception escapes. A SQL error propagates after end() runs
        // without markSuccessful, which rolls the transaction back.
        return true;
    }

    // 1명의 User 정보 얻기
    @Override
    public VLOUser getCurrentUser() {
        BriteDatabase.Transaction transaction = db.newTransaction();
        VLOUser user = null;

        try {
            // Reads one auth row joined with its profile photo. The left outer join keeps the user
            // even when profile_photo_id matches no photo row, in which case the photo columns are
            // null. The method returns null when auth is empty, so callers below that read
            // getCurrentUser().userId require a stored current user.
            String query = "SELECT u.user_id, u.user_name, u.user_email, u.description, u.display_name, p.image_name, p.photo_id, p.photo_server_id, p.server_url, p.server_path, p.meta_is_cropped, p.photo_status FROM auth u left outer join photo p on u.profile_photo_id = p.photo_id LIMIT 1";
            Cursor cursor = db.query(query);
            while (cursor.moveToNext()) {
                user = new VLOUser(cursor);
            }
            cursor.close();

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return user;
    }

    /**
     * 일반적인 User 동작
     */
    // 나라 정보 리스트 얻기
    @Override
    public List<VLOCountry> getNationListWithUser(VLOUser user) {
        List<VLOCountry> nationArray;

        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // travel.user_id holds a semicolon-delimited member list, and the pattern %;id;%
            // matches only an id framed by semicolons. For id 42, ';7;42;' matches but ';142;'
            // does not.
            String sql = "SELECT travel_id, server_id FROM travel WHERE user_id like ?";
            Cursor cursor = db.query(sql, String.format("%%;%s;%%", user.userId));
            nationArray = new ArrayList<>();
            while (cursor.moveToNext()) {
                String travelId = getString(cursor, "travel_id");
                // Travels whose local id contains 'walkthrough' are left out of the country list,
                // the same rule countOfTravelsWithUser applies in SQL.
                if (travelId.contains("walkthrough")){
                    continue;
                }

                // Only map-type cells add their poi here. GROUP BY collapses identical poi JSON
                // strings, so each distinct place is parsed once per travel.
                sql = "SELECT poi FROM timeline WHERE travel_id = ? AND type = ? AND poi IS NOT NULL GROUP BY poi";
                Cursor cursor1 = db.query(sql, getString(cursor, "travel_id"),
                      String.valueOf(VLOLog.VLOLogType.VLOLogTypeMap.ordinal())
                );
                while (cursor1.moveToNext()) {
                    VLOPlace place = VLOJson.fromVLOPlaceJson(
                          getString(cursor1, "poi"));

                    boolean isExist = false;
                    if (nationArray != null) {
                        // Countries are de-duplicated by ISO code with a linear scan. The first
                        // VLOCountry seen for a code is kept, and places without a country or code
                        // add nothing.
                        for (VLOCountry nation : nationArray) {
                            if (place.country != null && nation.isoCountryCode.equals(place.country.isoCountryCode)) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            if (place.country != null && place.country.isoCountryCode != null) {
                                nationArray.add(place.country);
                            }
                        }
                    }
                }
                cursor1.close();

                // route_nodes is read from every cell type that has it, not only route cells. Each
                // node's country goes through the same de-duplication, so codes from pois and
                // routes share one list.
                sql = "SELECT route_nodes FROM timeline WHERE travel_id = ? AND route_nodes IS NOT NULL GROUP BY route_nodes";
                cursor1 = db.query(sql, getString(cursor, "travel_id"));
                while (cursor1.moveToNext()) {
                    List<VLORouteNode> nodes = VLOJson.fromVLORouteNodes(
                          getString(cursor1, "route_nodes"));
                    for (VLORouteNode node : nodes) {

                        boolean isExist = false;
                        if (nationArray != null) {
                            for (VLOCountry nation : nationArray) {
                                if (node.place != null && node.place.country != null && nation.isoCountryCode.equals(node.place.country.isoCountryCode)) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (!isExist) {
                                if (node.place != null && node.place.country != null && node.place.country.isoCountryCode != null) {
                                    nationArray.add(node.place.country);
                                }
                            }
                        }
                    }
                }
                cursor1.close();
            }
            cursor.close();

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return nationArray;
    }

    // 인증 토큰 저장하기
    @Override
    public boolean setAuthToken(VLOAuthToken authToken) {

        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Tokens live in the same single auth row as the user fields. On an empty table, a row
            // holding only the two tokens is created, and setCurrentUser later fills that row's
            // user columns. Otherwise the tokens go to rows whose user_id equals the first row's
            // user_id.
            final int count = intForQuery(db.query(
                  "SELECT count(*) from auth"
            ));
            String query;
            if (count == 0) {
                query = "INSERT into auth (access_token, refresh_token) VALUES (?, ?)";
            } else {
                query = "UPDATE auth SET access_token = ?, refresh_token = ? WHERE user_id in (SELECT user_id from auth LIMIT 1)";
            }

            db.execute(query,
                    authToken.accessToken, authToken.refreshToken);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    // 인증 토큰 얻기
    @Override
    public VLOAuthToken getAuthToken() {
        // Returns null when auth has no row. Otherwise it returns the tokens of the one row read,
        // which can be null if only setCurrentUser has written that row.
        VLOAuthToken authToken = null;

        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            String query = "SELECT access_token, refresh_token FROM auth LIMIT 1";
            Cursor cursor = db.query(query);
            while (cursor.moveToNext()) {
                authToken = new VLOAuthToken(cursor);
            }
            cursor.close();

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return authToken;
    }

    @Override
    public VLOUser getUser(String userId) {
        VLOUser user = null;

        // A null id returns null before any transaction is opened.
        if (userId == null) {
            return user;
        }

        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Unlike getCurrentUser, this reads the user table that setUser fills. The same left
            // join keeps users whose profile photo row is missing.
            String sql = "SELECT u.user_id, u.user_name, u.user_email, u.description, u.display_name, p.image_name, p.photo_id, p.photo_server_id, p.server_url, p.server_path, p.meta_is_cropped, p.photo_status FROM user u left outer join photo p on u.profile_photo_id = p.photo_id WHERE u.user_id = ?";
            Cursor cursor = db.query(sql, userId);
            while (cursor.moveToNext()) {
                user = new VLOUser(cursor);
            }
            cursor.close();

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return user;
    }

    /**
     * 일반적인 User 동작
     */
    @Override
    public boolean setUser(VLOUser user) {
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // check user is exist
            final int count = intForQuery(db.query(
                  "SELECT count(*) FROM user WHERE user_id = ?", user.userId));

            String query;
            // Upserts by user_id: the row count picks insert or update. Both statements bind
            // user_id last, so one argument list serves either shape.
            if (count == 0) {
                query = "INSERT into user (user_name, user_email, profile_photo_id, description, display_name, user_id) VALUES (?, ?, ?, ?, ?, ?)";
            } else {
                query = "UPDATE user SET user_name = ?, user_email = ?, profile_photo_id = ?, description = ?, display_name = ? WHERE user_id = ?";
            }

            String photoId = null;
            // When no photo row exists for the profile image's server id, a photo row is created
            // whose photo_id equals the server id, and that insert joins this transaction. The
            // stored profile_photo_id then points at an existing row, and the resolved id is
            // written back onto the image object.
            if (user.profileImage != null && user.profileImage.serverId != null) {
                photoId = stringForQuery(
                      db.query("SELECT photo_id from photo WHERE photo_server_id = ?", user.profileImage.serverId));

                if (photoId == null) {
                    photoId = user.profileImage.serverId;
                    user.profileImage.photoId = photoId;
                    insertPhoto(user.profileImage);
                }
                user.profileImage.photoId = photoId;
            }

            db.execute(query,
                  user.userName, user.email, photoId, user.userDescription, user.displayName, user.userId
            );

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    /**
     * Photo 관련 동작
     */
    @Override
    public boolean insertPhoto(VLOPhoto photo) {
        VLOLogger.d("hatti.sync.addtravel",
              getClass().getSimpleName() + ".insert photo cover photoId " + photo.photoId + " imagePath " + photo.imageName);
        VLOLogger.d("hatti.sync.addtravel",
              getClass().getSimpleName() + ".insert cover serverPath " + photo.serverPath);
        // Acts as an upsert on photo_id despite its name. An existing row only has image_name
        // refreshed and keeps its server and crop columns; a new row gets every column.
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // validateCropRect is applied to the object before any write, so the crop values bound
            // below are the ones it leaves.
            photo.validateCropRect();

            Cursor cursor = db.query("SELECT photo_id, image_name from photo where photo_id = ?", photo.photoId);

            boolean hasPhoto = exists(cursor);

            cursor.close();

            VLOLogger.d("hatti.sync.addtravel", "@insert photo already has " + hasPhoto);
            if (hasPhoto) {
                db.execute("UPDATE photo SET image_name = ? WHERE photo_id = ?",
                      photo.imageName, photo.photoId
                );
            } else {
                String sql;
                // A cropped photo stores its RectF in meta_crop_x/y/width/height: left, top, right
                // and bottom carry x, y, width and height, matching how getPhotos rebuilds the
                // rect. A null rect stores zeros. Uncropped inserts leave these columns unset, so
                // meta_is_cropped keeps its default 0.
                if (photo.isCropped) {
                    sql = "INSERT INTO photo (photo_id, photo_status, image_name, photo_server_id, server_url, server_path, photo_user_id, meta_crop_x, meta_crop_y, meta_crop_width, meta_crop_height, meta_is_cropped) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                    VLOLogger.d("hatti.db", "@" + sql);
                    VLOLogger.d("hatti.db", "imagePath : " + photo.imageName);

                    // A null status is stored as ordinal 0, the same fallback updatePhoto and
                    // upsertPhoto use. A missing owner is stored as NULL.
                    db.execute(sql,
                          photo.photoId,
                          (photo.status != null) ? photo.status.ordinal() : 0,
                          photo.imageName,
                          photo.serverId,
                          photo.serverUrl,
                          photo.serverPath,
                          (photo.user != null) ? photo.user.userId : null,
                          (photo.cropRect != null) ? photo.cropRect.left : 0f,
                          (photo.cropRect != null) ? photo.cropRect.top : 0f,
                          (photo.cropRect != null) ? photo.cropRect.right : 0f,
                          (photo.cropRect != null) ? photo.cropRect.bottom : 0f,
                          photo.isCropped ? 1 : 0
                    );
                } else {
                    sql = "INSERT INTO photo (photo_id, photo_status, image_name, photo_server_id, server_url, server_path, photo_user_id) VALUES (?, ?, ?, ?, ?, ?, ?)";
                    VLOLogger.d("hatti.db", "@" + sql);
                    VLOLogger.d("hatti.db", "imagePath : " + photo.imageName);

                    db.execute(sql,
                          photo.photoId,
                          (photo.status != null) ? photo.status.ordinal() : 0,
                          photo.imageName,
                          photo.serverId,
                          photo.serverUrl,
                          photo.serverPath,
                          (photo.user != null) ? photo.user.userId : null
                    );
                }
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    /**
     * Copies the database file byte for byte from the app data directory to the root of external
     * storage using FileChannel.transferFrom. An IOException is printed and otherwise ignored, so
     * the caller gets no result either way.
     */
    private void exportDB() {
        File sd = Environment.getExternalStorageDirectory();
        File data = Environment.getDataDirectory();
        String currentDBPath = "/data/com.skplanet.volo/databases/VOLODB";
        String backupDBPath = "VOLODB.sqlite";
        File currentDB = new File(data, currentDBPath);
        File backupDB = new File(sd, backupDBPath);

        try {
            FileChannel source = new FileInputStream(currentDB).getChannel();
            FileChannel destination = new FileOutputStream(backupDB).getChannel();
            destination.transferFrom(source, 0, source.size());
            source.close();
            destination.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean updatePhoto(VLOPhoto photo) {
        VLOLogger.d("hatti.sync.addtravel",
              getClass().getSimpleName() + ".update cover photoId " + photo.photoId + " imagePath " + photo.imageName);
        VLOLogger.d("hatti.sync.addtravel",
              getClass().getSimpleName() + ".update cover serverPath " + photo.serverPath);

        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Unlike insertPhoto, this overwrites every column of an existing row and never
            // inserts. Crop values are stored as decimal strings, or empty strings when there is
            // no rect. meta_is_cropped gets the text form of the boolean, and a missing owner
            // becomes an empty string.
            ContentValues cv = new ContentValues();
            cv.put("photo_status", photo.status != null ? photo.status.ordinal() : 0);
            cv.put("image_name", photo.imageName);
            cv.put("photo_server_id", photo.serverId);
            cv.put("server_url", photo.serverUrl);
            cv.put("server_path", photo.serverPath);
            cv.put("photo_user_id", (photo.user != null) ? photo.user.userId : "");
            cv.put("meta_crop_x", photo.cropRect != null ? String.valueOf(photo.cropRect.left) : "");
            cv.put("meta_crop_y", photo.cropRect != null ? String.valueOf(photo.cropRect.top) : "");
            cv.put("meta_crop_width", photo.cropRect != null ? String.valueOf(photo.cropRect.right) : "");
            cv.put("meta_crop_height", photo.cropRect != null ? String.valueOf(photo.cropRect.bottom) : "");
            cv.put("meta_is_cropped", String.valueOf(photo.isCropped));

            // The return value reports whether a row with this photo_id existed. The transaction
            // is still marked successful when none did.
            int result = db.update("photo", cv, "photo_id = ?", String.valueOf(photo.photoId));
            transaction.markSuccessful();
            return result > 0;
        } finally {
            transaction.end();
        }
    }

    @Override
    public boolean upsertPhoto(VLOPhoto photo) {
        boolean ret = false;

        BriteDatabase.Transaction transaction = db.newTransaction();
        // The null check comes after newTransaction, so the transaction is ended explicitly before
        // returning false.
        if (photo == null) {
            transaction.end();
            return ret;
        }

        try {
            String sql;

            // The count read as a boolean decides between updating the existing row and delegating
            // a new photo to insertPhoto.
            boolean isNew = !boolForQuery(db.query(
                  "SELECT count(*) from photo WHERE photo_id = ?",
                  photo.photoId
            ));

            if (isNew == false) {
                sql = "UPDATE photo SET photo_status = ?, image_name = ?, server_url = ?, server_path = ?, photo_server_id = ?, photo_user_id = ? WHERE photo_id = ?";
                // photo.user must be non-null on this path because its userId is read directly. A
                // null status is stored as 0.
                db.execute(sql,
                      (photo.status != null) ? photo.status.ordinal() : 0, photo.imageName, photo.serverUrl, photo.serverPath, photo.serverId, photo.user.userId, photo.photoId
                );

                // Crop columns change only when the incoming photo is cropped, so an uncropped
                // update leaves an earlier crop in place. photo_status is written a second time
                // with the same value.
                if (photo.isCropped) {
                    photo.validateCropRect();

                    sql = "UPDATE photo SET photo_status = ?, meta_crop_x = ?, meta_crop_y = ?, meta_crop_width = ?, meta_crop_height = ?, meta_is_cropped = ? WHERE photo_id = ?";
                    db.execute(sql,
                          (photo.status != null) ? photo.status.ordinal() : 0, photo.cropRect.left, photo.cropRect.top, photo.cropRect.right, photo.cropRect.bottom, photo.isCropped, photo.photoId
                    );
                }
            } else {
                // New photos go through insertPhoto, which joins this transaction and repeats the
                // existence check.
                insertPhoto(photo);
            }
            transaction.markSuccessful();
            ret = true;
        } finally {
            transaction.end();
        }

        return ret;
    }

    @Override
    public boolean updatePhotosMetaWithPhoto(VLOPhoto photo) {
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Writes only status and crop metadata. status and cropRect are dereferenced directly,
            // so both must be set on the photo, with cropRect as left by validateCropRect.
            photo.validateCropRect();

            String sql = "UPDATE photo SET photo_status = ?, meta_crop_x = ?, meta_crop_y = ?, meta_crop_width = ?, meta_crop_height = ?, meta_is_cropped = ? WHERE photo_id = ?";
            db.execute(sql,
                  photo.status.ordinal(), photo.cropRect.left, photo.cropRect.top, photo.cropRect.right, photo.cropRect.bottom, photo.isCropped, photo.photoId
            );

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    @Override
    public boolean removePhoto(VLOPhoto photo) {
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // A substring LIKE over the photos JSON counts the timeline rows that mention this
            // photo id. removeTimelineCell calls this before deleting its own row, so that row is
            // the one allowed match. A photo shared with a second cell gives a count of 2 and is
            // kept.
            int photoExist = intForQuery(db.query(
                  "SELECT count(*) FROM timeline WHERE photos LIKE ?",
                  String.format("%%%s%%", photo.photoId)
            ));

            if (photoExist <= 1) {

                db.execute("DELETE FROM photo WHERE photo_id = ?", photo.photoId);

                // A photo without an image name shares no file with another row.
                int photoFileUseCellCount = photo.imageName == null ? 0 : intForQuery(db.query(
                      "SELECT count(*) FROM photo WHERE image_name = ?",
                      photo.imageName
                ));

                // The image file is deleted only when no photo row still refers to the same
                // image_name, so rows sharing a file keep it until the last one goes. The file
                // itself is addressed through imagePath, while the count uses imageName.
                if (photoFileUseCellCount < 1) {

                    VLOUtility.deleteFile("photo", photo.imagePath);
                }
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    @Override
    public List<VLOPhoto> getPhotos(List<String> photoIdList) {
        List<VLOPhoto> photos;

        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            photos = new ArrayList<>();

            // Queries one id at a time, so the result keeps photoIdList's order. Null ids and ids
            // with no row are skipped, and a null or empty list gives an empty list, never null.
            if (photoIdList != null && photoIdList.size() > 0) {

                for (String photoId : photoIdList) {
                  if (photoId == null) continue;

                    Cursor cursor = db.query("SELECT * FROM photo WHERE photo_id = ?", photoId);
                    while (cursor.moveToNext()) {
                        VLOPhoto photo = new VLOPhoto();
                        photo.photoId = getString(cursor,
                              "photo_id");
                        photo.imageName = getString(cursor,
                              "image_name");
                        photo.serverId = getString(cursor,
                              "photo_server_id");
                        photo.serverUrl = getString(cursor,
                              "server_url");
                        photo.serverPath = getString(cursor,
                              "server_path");

                        photo.isCropped = getBoolean(cursor,
                              "meta_is_cropped");
                        // The four crop columns become the RectF's left, top, right and bottom, in
                        // the same x, y, width, height order insertPhoto wrote them. A RectF is
                        // built even for rows written without crop columns.
                        photo.cropRect = new RectF(
                              getFloat(cursor,
                                    "meta_crop_x"),
                              getFloat(cursor,
                                    "meta_crop_y"),
                              getFloat(cursor,
                                    "meta_crop_width"),
                              getFloat(cursor,
                                    "meta_crop_height"));

                        // Each photo resolves its owner through getUser, one more nested query per
                        // photo. An id without a user row leaves user null.
                        photo.user = getUser(getString(cursor,
                                  "photo_user_id"));
                        // photo_status holds an enum ordinal, so the stored integer must stay
                        // within VLOPhotoStatusType's range and follow its declaration order.
                        photo.status = VLOPhoto.VLOPhotoStatusType.values()[
                              getInt(cursor, "photo_status")];

                        photos.add(photo);
                    }
                    cursor.close();
                }
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return photos;
    }

    @Override
    public VLOPhoto getPhotoWithServerDiff(PhotoEntity photoEntity,
            List<VLOPhoto> localPhotoList) {
        VLOPhoto photo;

        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Maps one server PhotoEntity onto a VLOPhoto, reusing a local photo when the server
            // has no path for it. localPhotoList is changed: a reused entry is removed. After a
            // loop over all server images, the list holds only local photos the server did not
            // mention, which insertTimelineSyncDiff then keeps.
            photo = new VLOPhoto();
            photo.photoId = photoEntity.getPhotoId();

            // Any crop object in the server meta marks the photo as cropped. Its x, y, width and
            // height are parsed into the rect's left, top, right and bottom.
            if (photoEntity.getMeta() != null && photoEntity.getMeta().getCrop() != null) {
                CropEntity cropObj = photoEntity.getMeta().getCrop();
                photo.isCropped = true;
                photo.cropRect = new RectF(
                      Float.valueOf(cropObj.getX()),
                      Float.valueOf(cropObj.getY()),
                      Float.valueOf(cropObj.getWidth()),
                      Float.valueOf(cropObj.getHeight()));
            }

            // Server fields start as empty strings. On the no-path branch they stay empty only
            // when no local photo has the same id.
            photo.serverId = "";
            photo.serverUrl = "";
            photo.serverPath = "";
            // incoming photo without server path
            if (photoEntity.getPath() == null) {

                for (VLOPhoto localPhoto : localPhotoList) {
                    if (localPhoto.photoId.equals(photo.photoId)) {
                        photo = localPhoto;

                        // The removal inside the for-each is followed at once by break, so the
                        // iterator never advances after the list changes and no
                        // ConcurrentModificationException can occur.
                        localPhotoList.remove(localPhoto);
                        break;
                    }
                }
            } else {
                // With a server path, the photo's own id doubles as its server id and origin
                // becomes server_url. Two fixed host prefixes are stripped from the path, so only
                // the part after them is stored.
                photo.serverId = photo.photoId;
                photo.serverUrl = photoEntity.getOrigin();
                photo.serverPath = photoEntity.getPath();
                photo.serverPath = photo.serverPath.replace("http://dev.image.service-one.example/", "");
                photo.serverPath = photo.serverPath.replace("http://dev.images.service-two.example/", "");
            }

            // Owner and status come from the server in both branches and override a reused local
            // photo's values. Status is applied only when the server sends one, and Enum.valueOf
            // throws IllegalArgumentException for any text that is not an exact constant name.
            photo.user = getUser(String.valueOf(photoEntity.getUserId()));

            if (photoEntity.getStatus() != null) {
                photo.status = VLOPhoto.VLOPhotoStatusType.valueOf(photoEntity.getStatus());
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return photo;
    }

    /**
     * Travel 관련 동작
     */
    // 전체 Travel 정보 얻기 ( 날짜에 대하여 역순 정렬 )
    @Override
    public List<VLOTravel> loadTravels() {
        List<VLOTravel> travels;

        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Returns the current user's travels newest first by created_at, each joined with its
            // cover photo columns. Nations and member users are filled by further nested queries
            // for each row.
            travels = new ArrayList<>();
            String userId = this.getCurrentUser().userId;

            String sql = "SELECT t.travel_id, t.user_id, t.server_id, t.created_at, t.privacy_type, t.privacy_set_user_id, t.tags, t.like_count, t.title, t.start_date, t.end_date, t.synced, t.travel_url, t.timezone, t.has_date, p.photo_id, p.image_name, p.server_url, p.server_path, p.photo_server_id, p.meta_is_cropped, p.meta_crop_x, p.meta_crop_y, p.meta_crop_width, p.meta_crop_height, p.photo_status FROM travel t left outer join photo p on t.photo_id = p.photo_id WHERE t.user_id LIKE ? ORDER BY t.created_at DESC";
            Cursor cursor = db.query(sql, String.format("%%;%s;%%", userId));
            while (cursor.moveToNext()) {
                VLOTravel travel = new VLOTravel(cursor);
                // The cast holds because nationListFromTravelId builds an ArrayList.
                travel.nations = (ArrayList<String>) nationListFromTravelId(travel.travelId);
                travel.users = new ArrayList<VLOUser>();
                // user_id is split on ';' and empty pieces are skipped, so ';7;42;' yields users 7
                // and 42. Ids without a user row are dropped from travel.users.
                String rawTemp = getString(cursor, "user_id");
                String[] arrIds = rawTemp.split(";");
                for (String u : arrIds) {
                    if (!TextUtils.isEmpty(u)) {
                        VLOUser user = getUser(u);
                        if (user != null) {
                            travel.users.add(user);
                        }
                    }
                }

                ArrayList<String> listTag = new ArrayList<>();
                // A null tags column gives the travel an empty tag list. A non-null column leaves
                // travel.tags as the VLOTravel cursor constructor set it.
                if (getString(cursor, "tags") != null) {
                    String tags = getString(cursor, "tags");
                    String[] arrTags = tags.split(";");
                    for (String t : arrTags) {
                        if (!TextUtils.isEmpty(t)) {
                            listTag.add(t);
                        }
                    }
                } else {
                    travel.tags = new ArrayList<>();
                }

                travels.add(travel);
            }
            cursor.close();

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return travels;
    }

    @Override
    public VLOTravel loadTravelWithServerId(String travelServerId){
        VLOTravel travel = null;
        BriteDatabase.Transaction transaction = db.newTransaction();
        try{
            // Finds a travel by server id among the current user's travels and stops after the
            // first row; it returns null when none matches. The unqualified server_id resolves to
            // the travel column, since photo only has photo_server_id.
            String sql = "SELECT t.travel_id, t.user_id, t.server_id, t.created_at, t.privacy_type, t.privacy_set_user_id, t.tags, t.like_count, t.title, t.start_date, t.end_date, t.synced, t.travel_url, t.timezone, t.has_date, p.photo_id, p.image_name, p.server_url, p.server_path, p.photo_server_id, p.meta_is_cropped, p.meta_crop_x, p.meta_crop_y, p.meta_crop_width, p.meta_crop_height, p.photo_status FROM travel t left outer join photo p on t.photo_id = p.photo_id WHERE server_id = ? AND t.user_id like ?";
            String userId = this.getCurrentUser().userId;
            Cursor cursor = db.query(sql, travelServerId, String.format("%%;%s;%%", userId));
            while (cursor.moveToNext()) {

                travel = new VLOTravel(cursor);

                travel.nations = (ArrayList<String>) nationListFromTravelId(travel.travelId);
                travel.users = new ArrayList<VLOUser>();
                String rawTemp = getString(cursor, "user_id");
                String[] arrIds = rawTemp.split(";");
                for (String u : arrIds) {
                    if (!TextUtils.isEmpty(u)) {
                        VLOUser user = getUser(u);
                        if (user != null) {
                            travel.users.add(user);
                        }
                    }
                }

                ArrayList<String> listTag = new ArrayList<>();
                if (getString(cursor, "tags") != null) {
                    String tags = getString(cursor, "tags");
                    String[] arrTags = tags.split(";");
                    for (String t : arrTags) {
                        if (!TextUtils.isEmpty(t)) {
                            listTag.add(t);
                        }
                    }
                } else {
                    travel.tags = new ArrayList<>();
                }
                break;
            }
            cursor.close();
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return travel;
    }

    @Override
    public Map<String,VLOTravel> loadTravelListByMap(){
        Map<String,VLOTravel> travels;
        BriteDatabase.Transaction transaction = db.newTransaction();
        // Reads the same rows with the same enrichment as loadTravels, but keyed by local
        // travel_id, so iteration order is not the created_at order. The map is created before the
        // try so it can be returned after a failure.
        travels = new HashMap<>();
        try {
            String userId = this.getCurrentUser().userId;

            String sql = "SELECT t.travel_id, t.user_id, t.server_id, t.created_at, t.privacy_type, t.privacy_set_user_id, t.tags, t.like_count, t.title, t.start_date, t.end_date, t.synced, t.travel_url, t.timezone, t.has_date, p.photo_id, p.image_name, p.server_url, p.server_path, p.photo_server_id, p.meta_is_cropped, p.meta_crop_x, p.meta_crop_y, p.meta_crop_width, p.meta_crop_height, p.photo_status FROM travel t left outer join photo p on t.photo_id = p.photo_id WHERE t.user_id LIKE ? ORDER BY t.created_at DESC";
            Cursor cursor = db.query(sql, String.format("%%;%s;%%", userId));
            while (cursor.moveToNext()) {
                VLOTravel travel = new VLOTravel(cursor);

                travel.nations = (ArrayList<String>) nationListFromTravelId(travel.travelId);
                travel.users = new ArrayList<>();
                String rawTemp = getString(cursor, "user_id");
                String[] arrIds = rawTemp.split(";");
                for (String u : arrIds) {
                    if (!TextUtils.isEmpty(u)) {
                        VLOUser user = getUser(u);
                        if (user != null) {
                            travel.users.add(user);
                        }
                    }
                }

                ArrayList<String> listTag = new ArrayList<>();
                if (getString(cursor, "tags") != null) {
                    String tags = getString(cursor, "tags");
                    String[] arrTags = tags.split(";");
                    for (String t : arrTags) {
                        if (!TextUtils.isEmpty(t)) {
                            listTag.add(t);
                        }
                    }
                } else {
                    travel.tags = new ArrayList<>();
                }

                travels.put(travel.travelId, travel);
            }
            cursor.close();

            transaction.markSuccessful();
        }catch(Exception e) {
            e.printStackTrace();
        } finally {
            transaction.end();
        }

        return travels;
    }

    //  여행 저장
    @Override
    public boolean insertTravel(VLOTravel travel) {
        VLOLogger.d("hatti.db", "@insert travel.user.. " + travel.users.size());
        VLOLogger.i("hatti.sync.addtravel",
              getClass().getSimpleName() + " title : [" + travel.title + "] .insertTravel cover photoId " + travel.coverImage.photoId);
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // A plain insert: an existing travel_id violates the primary key and the exception
            // propagates. Member ids fall back to the current user's id when the helper returns
            // null.
            String query = "INSERT INTO travel (travel_id, user_id, server_id, created_at, privacy_type, privacy_set_user_id, tags, like_count, title, start_date, end_date, photo_id, synced, travel_url, timezone, has_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            String userIds = VLOUtility.getUserIdToString(travel.users);
            if (userIds == null) {
                userIds = this.getCurrentUser().userId;
            }


            Logger.i("travel.tags : " + travel.tags);
            String tags = VLOUtility.getTagToString(travel.tags);
            // Dates are stored as epoch milliseconds and a null end date as NULL. Privacy is
            // stored as its type code, the timezone as JSON, and both booleans as 1 or 0.
            db.execute(query,
                  travel.travelId, userIds, travel.serverId,
                  VLODate.getMillis(travel.createdAt),
                  (travel.privacyType != null) ? travel.privacyType.getType() : null, travel.privacyUserId,
                  tags, travel.likeCount,
                  travel.title, VLODate.getMillis(travel.startDate),
                  travel.endDate != null ? VLODate.getMillis(travel.endDate) : null,
                  travel.coverImage != null ? travel.coverImage.photoId : null,
                  travel.isSynced ? 1 : 0,
                  travel.url,
                  travel.timezone != null ? VLOJson.toJson(travel.timezone) : null,
                  travel.hasDate ? 1 : 0
            );

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    // 특정 Travel에 속해있는 Nation List 얻기
    @Override
    public List<String> nationListFromTravelId(String travelId) {
        List<String> nationArray;
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Unlike getNationListWithUser, this returns ISO code strings and reads poi from every
            // cell type, not only map cells.
            String sql = "SELECT poi FROM timeline WHERE travel_id = ? AND poi IS NOT NULL GROUP BY poi";
            nationArray = new ArrayList<>();
            Cursor cursor = db.query(sql, travelId);
            while (cursor.moveToNext()) {
                VLOPlace place = VLOJson.fromVLOPlaceJson(
                      getString(cursor, "poi"));

                boolean isExist = false;
                for (String nation : nationArray) {
                    if (nation != null && place.country != null && nation.equals(place.country.isoCountryCode)) {
                        isExist = true;
                        break;
                    }
                }

                if (!isExist && place != null &&
                      place.country != null &&
                      place.country.isoCountryCode != null) {
                    nationArray.add(place.country.isoCountryCode);
                }
            }
            cursor.close();

            sql = "SELECT route_nodes FROM timeline WHERE travel_id = ? AND route_nodes IS NOT NULL GROUP BY route_nodes";
            cursor = db.query(sql, travelId);
            // Each distinct route_nodes JSON is parsed and its countries are merged into the same
            // list, so codes from pois and routes are de-duplicated together. Later route rows are
            // still read after one route's scan stops.
            while (cursor.moveToNext()) {
                List<VLORouteNode> nodes = VLOJson.fromVLORouteNodes(
                      getString(cursor, "route_nodes"));
                for (VLORouteNode node : nodes) {
                    boolean isExist = false;
                    for (String nation : nationArray) {
                        if (nation != null) {
                            if (node.place != null) {
                                if (node.place.country != null && nation.equals(node.place.country.isoCountryCode)) {
                                    isExist = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }

                    // a node without a place ends this route's node scan
                    if (node.place == null) {
                        break;
                    }

                    if (!isExist && node.place.country != null && node.place.country.isoCountryCode != null) {
                        nationArray.add(node.place.country.isoCountryCode);
                    }
                }
            }
            cursor.close();

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return nationArray;
    }

    // 마지막 여행 날짜 얻기
    @Override
    public int lastDayOfTravel(VLOTravel travel) {
        int day;
        DateTime lastDate = null;
        VLOTimezone lastTimezone = null;
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Takes the latest cell by date. Both values come from that one row, so a travel with
            // no cells leaves both null and returns -1.
            String sql = "SELECT date, timezone FROM timeline WHERE travel_id = ? ORDER BY date DESC LIMIT 1";
            Cursor cursor = db.query(sql, travel.travelId);
            while (cursor.moveToNext()) {
                lastDate = VLODate.getDateTimeUTCWithMillis(
                      getLong(cursor, "date"));
                lastTimezone = VLOJson.fromVLOTimezoneJson(
                      getString(cursor, "timezone"));
            }
            cursor.close();

            if (lastDate == null && lastTimezone == null) {
                return -1;
            }

            // The day difference uses each side's GMT offset, and a non-negative result becomes
            // 1-based. If VLODate reports 2 days between the start and the last cell, this returns
            // day 3, and a same-day cell gives 1. A negative difference is returned unchanged, and
            // travel.timezone must be set.
            day = VLODate.getDaysBetweenDate(
                  travel.startDate, lastDate,
                  travel.timezone.offsetFromGMT,
                  lastTimezone.offsetFromGMT);
            if (day >= 0) {
                day = day + 1;
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return day;
    }

    @Override
    public int countOfTravelsWithUser(VLOUser user) {
        int travelCount;
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Uses the same ;id; membership match as loadTravels and excludes any travel_id that
            // contains 'walkthrough'.
            travelCount = intForQuery(db.query(
              "SELECT count(*) FROM travel WHERE user_id LIKE ? and travel_id NOT LIKE ?",
              String.format("%%;%s;%%", user.userId),
                    String.format("%%%s%%", "walkthrough")));

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return travelCount;
    }

    // Travel 정보 업데이트 하기
    @Override
    public boolean updateTravelToSync(boolean isSync, String travelId) {
        BriteDatabase.Transaction transaction;

        VLOLogger.d("hatti.db", "update travel");

        boolean result = false;
        transaction = db.newTransaction();

        VLOLogger.d("hatti.db", "open transaction");
        try {
            // Only the synced column changes, written as the text form of the boolean. The return
            // value tells whether a travel row with this id existed.
            ContentValues cv = new ContentValues();
            cv.put("synced", String.valueOf(isSync));

            if (db.update("travel", cv, "travel_id = ?", String.valueOf(travelId)) > 0) {
                result = true;
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return result;
    }

    @Override
    public boolean removeTravel(String travelId) {
        boolean result = false;
        BriteDatabase.Transaction transaction;

        transaction = db.newTransaction();
        try {
            // Deletes the travel row, resets its sync version to 0 (creating the sync row if
            // needed), and hard-removes its cells with their photos, all in one transaction. The
            // result reflects only whether the travel row existed.
            if (db.delete("travel", "travel_id = ?", String.valueOf(travelId)) > 0) {
                result = true;
            }

            setSyncTableWithTravelId(travelId, 0);

            // 'top' starts before every position, so all of the travel's cells with is_deleted = 0
            // are loaded and removed. Flagged rows are not loaded and stay as they are.
            List<VLOLog> cells = loadTimelineCellsInWithTravelId(travelId, "top");
            for (VLOLog cell : cells) {
                removeTimelineCell(cell);
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return result;
    }

    @Override
    public boolean updateTravel(VLOTravel travel, boolean isChangedPhoto) {
        VLOLogger.i("hatti.sync.addtravel",
              getClass().getSimpleName() + " title : [" + travel.title + "] .updateTravel cover photoId " + travel.coverImage.photoId + " changed : " + isChangedPhoto);
        VLOLogger.d("hatti.db", "@update travel.user.. " + travel.users.size());
        boolean result = true;
        BriteDatabase.Transaction transaction;

        transaction = db.newTransaction();
        try {
            // Overwrites every travel column from the object. A missing privacy type becomes -1, a
            // missing end date or update time becomes 0, and the member list falls back to the
            // current user's id. Returns false when no row has this travel_id; nothing is
            // inserted.
            ContentValues cv = new ContentValues();
            String tags = VLOUtility.getTagToString(travel.tags);
            String userIds = VLOUtility.getUserIdToString(travel.users);
            if (userIds == null) {
                userIds = this.getCurrentUser().userId;
            }
            // travel_id is also written, but it equals the WHERE key, so it never renames the row.
            cv.put("travel_id", travel.travelId);
            cv.put("privacy_type", (travel.privacyType != null) ? travel.privacyType.getType() : -1);
            cv.put("privacy_set_user_id", travel.privacyUserId);
            cv.put("user_id", userIds);
            cv.put("server_id", travel.serverId);
            cv.put("tags", tags);
            cv.put("like_count", travel.likeCount);
            cv.put("title", travel.title);
            cv.put("start_date", VLODate.getMillis(travel.startDate));
            cv.put("end_date", travel.endDate != null ? VLODate.getMillis(travel.endDate) : 0L);
            // The cover photo column changes only when isChangedPhoto is true, so an unchanged
            // cover keeps its stored id even if coverImage differs.
            if (isChangedPhoto) {
                cv.put("photo_id", travel.coverImage != null ? travel.coverImage.photoId : "");
            }
            cv.put("synced", travel.isSynced ? 1 : 0);
            cv.put("update_time", travel.updatedAt != null ? VLODate.getMillis(travel.updatedAt) : 0L);
            cv.put("travel_url", travel.url);
            cv.put("timezone", travel.timezone != null ? VLOJson.toJson(travel.timezone) : null);
            cv.put("has_date", travel.hasDate ? 1 : 0);

            if (db.update("travel", cv, "travel_id = ?", String.valueOf(travel.travelId)) <= 0) {
                result = false;
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return result;
    }

    /**
     * Timeline Cell 지정 / 삭제 / 수정 동작
     */

    // Timeline의 Cell 들을 가져오기
    @Override
    public List<VLOLog> loadTimelineCellsIn(VLOTravel travel, String cellId) {
        Logger.i("loadTimelineCellsIn");
        List<VLOLog> logs;
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Rebuilds the travel's live cells after cellId in display order: date ascending, with
            // order_no breaking ties. Each returned cell's previousCellId is the id returned just
            // before it, and null for the first.
            logs = new ArrayList<>();
            String previousCellId = null;

            String sql;
            int order;
            // 'top' uses -1000 as a floor below every order_no the insert paths assign, which
            // start at 0, so the whole timeline is returned. Any other id starts just after that
            // cell's order_no.
            if (cellId.equals("top")) {
                order = -1000;
            } else {
                sql = "SELECT order_no FROM timeline WHERE timeline_id = ?";
                order = intForQuery(db.query(sql, cellId));
            }

            String query = "SELECT timeline_id, user_id, created_at, ancestor_id, order_no, date, has_time, type, photos, poi, text, map_zoom, map_caption, sticker_name, sticker_url, route_trans, route_nodes, timezone, display_time, route_type, like_count, like_users, is_from_watch from timeline WHERE is_deleted = 0 AND travel_id = ? AND order_no > ? ORDER BY date ASC, order_no ASC";
            Cursor cursor = db.query(query, travel.travelId, String.valueOf(order));
            while (cursor.moveToNext()) {
                VLOLog log = null;

                // type holds a VLOLogType ordinal. Each branch rebuilds the matching subclass, and
                // a type with no branch produces no cell.
                int type = getInt(cursor, "type");
                if (type == VLOLog.VLOLogType.VLOLogTypePhoto.ordinal()) {

                    VLOTimelinePhotoInfo photoInfo = VLOJson.fromVLOTimelinePhotoInfo(
                          getString(cursor, "photos"));
                    // Photo cells store only ids and a count in their photos JSON. The photo rows
                    // are loaded through getPhotos, so ids missing from the photo table drop out
                    // while count stays as stored.
                    List<VLOPhoto> photos = getPhotos(photoInfo.photoIds);

                    log = new VLOPhotoLog();
                    ((VLOPhotoLog) log).photos = (ArrayList<VLOPhoto>) photos;
                    ((VLOPhotoLog) log).count = photoInfo.count;
                    ((VLOPhotoLog) log).text = getString(cursor, "text");

                } else if (type == VLOLog.VLOLogType.VLOLogTypeText.ordinal()) {
                    // The text branch assigns into sticker without creating it, so a new
                    // VLOTextLog must already hold a sticker object.
                    log = new VLOTextLog();
                    ((VLOTextLog) log).text = getString(cursor, "text");
                    ((VLOTextLog) log).stickerName = getString(cursor, "sticker_name");
                    ((VLOTextLog) log).sticker.stickerURL = getString(cursor, "sticker_url");

                } else if (type == VLOLog.VLOLogType.VLOLogTypeMap.ordinal()) {
                    log = new VLOMapLog();
                    ((VLOMapLog) log).text = getString(cursor, "text");
                    ((VLOMapLog) log).zoom = getFloat(cursor, "map_zoom");
                    ((VLOMapLog) log).caption = getString(cursor, "map_caption");

                } else if (type == VLOLog.VLOLogType.VLOLogTypeRoute.ordinal()) {
                    log = new VLORouteLog();

                    List<VLORouteNode> routeNodes = VLOJson.fromVLORouteNodes(
                          getString(cursor, "route_nodes"));
                    ((VLORouteLog) log).nodes = (ArrayList<VLORouteNode>) routeNodes;

                } else if (type == VLOLog.VLOLogType.VLOLogTypeTitle.ordinal()) {
                    log = new VLOTitleLog();
                    ((VLOTitleLog) log).text = getString(cursor, "text");
                }

                if (log != null) {
                    String userId = getString(cursor,
                            "user_id");
                    log.user = getUser(userId);
                    // values()[type] relies on the stored ordinal matching VLOLogType's
                    // declaration order. Reordering the enum would misread every stored row.
                    log.type = VLOLog.VLOLogType.values()[type];
                    log.travelId = travel.travelId;
                    log.timelineId = getString(cursor, "timeline_id");
                    log.ancestorId = getString(cursor, "ancestor_id");
                    // previousCellId moves forward only when a cell is added, so a row of unknown
                    // type does not break the chain.
                    log.previousCellId = previousCellId;
                    log.date = VLODate.getDateTimeUTCWithMillis(
                          getLong(cursor, "date"));
                    log.hasTime = getInt(cursor, "has_time");
                    log.displayTime = VLODate.getDateTimeUTCWithMillis(
                          getLong(cursor, "display_time"));
                    log.place = VLOJson.fromVLOPlaceJson(
                          getString(cursor, "poi"));
                    log.timezone = VLOJson.fromVLOTimezoneJson(
                          getString(cursor, "timezone"));
                    log.createdAt = VLODate.getDateTimeUTCWithMillis(
                          getLong(cursor, "created_at"));
                    log.likeCount = getInt(cursor, "like_count");
                    String likeUsers = getString(cursor, "like_users");
                    boolean isLiked = false;
                    // isLiked is true when the cell's own user_id column appears among the
                    // semicolon-separated like_users entries.
                    if (likeUsers != null) {
                        for (String user : likeUsers.split(";")) {
                            if (user.equals(userId)) {
                                isLiked = true;
                                break;
                            }
                        }
                    }
                    log.isLiked = isLiked;
                    log.isFromWatch = getBoolean(cursor, "is_from_watch");

                    logs.add(log);

                    previousCellId = log.timelineId;
                }
            }
            cursor.close();

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return logs;
    }

    /**
     * Runs the same query and mapping as loadTimelineCellsIn, but keyed by a bare travel id, so
     * removeTravel can call it after the travel row is already deleted. A change to one copy needs
     * the same change in the other.
     */
    public List<VLOLog> loadTimelineCellsInWithTravelId(String travelId, String cellId) {
        Logger.i("loadTimelineCellsIn");
        List<VLOLog> logs;
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            logs = new ArrayList<>();
            String previousCellId = null;

            String sql;
            int order;
            if (cellId.equals("top")) {
                order = -1000;
            } else {
                sql = "SELECT order_no FROM timeline WHERE timeline_id = ?";
                order = intForQuery(db.query(sql, cellId));
            }

            String query = "SELECT timeline_id, user_id, created_at, ancestor_id, order_no, date, has_time, type, photos, poi, text, map_zoom, map_caption, sticker_name, sticker_url, route_trans, route_nodes, timezone, display_time, route_type, like_count, like_users, is_from_watch from timeline WHERE is_deleted = 0 AND travel_id = ? AND order_no > ? ORDER BY date ASC, order_no ASC";
            Cursor cursor = db.query(query, travelId, String.valueOf(order));
            while (cursor.moveToNext()) {
                VLOLog log = null;

                int type = getInt(cursor, "type");
                if (type == VLOLog.VLOLogType.VLOLogTypePhoto.ordinal()) {

                    VLOTimelinePhotoInfo photoInfo = VLOJson.fromVLOTimelinePhotoInfo(
                            getString(cursor, "photos"));
                    List<VLOPhoto> photos = getPhotos(photoInfo.photoIds);

                    log = new VLOPhotoLog();
                    ((VLOPhotoLog) log).photos = (ArrayList<VLOPhoto>) photos;
                    ((VLOPhotoLog) log).count = photoInfo.count;
                    ((VLOPhotoLog) log).text = getString(cursor, "text");

                } else if (type == VLOLog.VLOLogType.VLOLogTypeText.ordinal()) {
                    log = new VLOTextLog();
                    ((VLOTextLog) log).text = getString(cursor, "text");
                    ((VLOTextLog) log).stickerName = getString(cursor, "sticker_name");
                    ((VLOTextLog) log).sticker.stickerURL = getString(cursor, "sticker_url");

                } else if (type == VLOLog.VLOLogType.VLOLogTypeMap.ordinal()) {
                    log = new VLOMapLog();
                    ((VLOMapLog) log).text = getString(cursor, "text");
                    ((VLOMapLog) log).zoom = getFloat(cursor, "map_zoom");
                    ((VLOMapLog) log).caption = getString(cursor, "map_caption");

                } else if (type == VLOLog.VLOLogType.VLOLogTypeRoute.ordinal()) {
                    log = new VLORouteLog();

                    List<VLORouteNode> routeNodes = VLOJson.fromVLORouteNodes(
                            getString(cursor, "route_nodes"));
                    ((VLORouteLog) log).nodes = (ArrayList<VLORouteNode>) routeNodes;

                } else if (type == VLOLog.VLOLogType.VLOLogTypeTitle.ordinal()) {
                    log = new VLOTitleLog();
                    ((VLOTitleLog) log).text = getString(cursor, "text");
                }

                if (log != null) {
                    String userId = getString(cursor,
                            "user_id");
                    log.user = getUser(userId);
                    log.type = VLOLog.VLOLogType.values()[type];
                    log.travelId = travelId;
                    log.timelineId = getString(cursor, "timeline_id");
                    log.ancestorId = getString(cursor, "ancestor_id");
                    log.previousCellId = previousCellId;
                    log.date = VLODate.getDateTimeUTCWithMillis(
                            getLong(cursor, "date"));
                    log.hasTime = getInt(cursor, "has_time");
                    log.displayTime = VLODate.getDateTimeUTCWithMillis(
                            getLong(cursor, "display_time"));
                    log.place = VLOJson.fromVLOPlaceJson(
                            getString(cursor, "poi"));
                    log.timezone = VLOJson.fromVLOTimezoneJson(
                            getString(cursor, "timezone"));
                    log.createdAt = VLODate.getDateTimeUTCWithMillis(
                            getLong(cursor, "created_at"));
                    log.likeCount = getInt(cursor, "like_count");
                    String likeUsers = getString(cursor, "like_users");
                    boolean isLiked = false;
                    if (likeUsers != null) {
                        for (String user : likeUsers.split(";")) {
                            if (user.equals(userId)) {
                                isLiked = true;
                                break;
                            }
                        }
                    }
                    log.isLiked = isLiked;
                    log.isFromWatch = getBoolean(cursor, "is_from_watch");

                    logs.add(log);

                    previousCellId = log.timelineId;
                }
            }
            cursor.close();

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return logs;
    }

    // 1개의 Timeline Cell 가져오기
    @Override
    public VLOLog loadTimelineCellIn(String travelId, String timelineId) {
        VLOLog log = null;
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Looks a cell up by timeline_id alone, whatever its travel or is_deleted flag, and
            // only copies travelId onto the result. previousCellId is not filled, and null is
            // returned when no row exists or its type has no branch.
            String query = "SELECT timeline_id, ancestor_id, user_id, created_at, order_no, date, has_time, type, photos, poi, text, map_zoom, map_caption, sticker_name, sticker_url, route_trans, route_nodes, timezone, display_time, route_type, like_count, like_users, is_from_watch from timeline WHERE timeline_id = ?";
            Cursor cursor = db.query(query, timelineId);
            while (cursor.moveToNext()) {
                int type = getInt(cursor, "type");

                if (type == VLOLog.VLOLogType.VLOLogTypePhoto.ordinal()) {

                    VLOTimelinePhotoInfo photoInfo = VLOJson.fromVLOTimelinePhotoInfo(
                          getString(cursor, "photos"));
                    List<VLOPhoto> photos = getPhotos(photoInfo.photoIds);

                    log = new VLOPhotoLog();
                    ((VLOPhotoLog) log).photos = (ArrayList<VLOPhoto>) photos;
                    ((VLOPhotoLog) log).count = photoInfo.count;
                    ((VLOPhotoLog) log).text = getString(cursor, "text");

                } else if (type == VLOLog.VLOLogType.VLOLogTypeText.ordinal()) {

                    log = new VLOTextLog();
                    ((VLOTextLog) log).text = getString(cursor, "text");
                    ((VLOTextLog) log).stickerName = getString(cursor, "sticker_name");
                    ((VLOTextLog) log).sticker.stickerURL = getString(cursor, "sticker_url");

                } else if (type == VLOLog.VLOLogType.VLOLogTypeMap.ordinal()) {

                    log = new VLOMapLog();
                    ((VLOMapLog) log).text = getString(cursor, "text");
                    ((VLOMapLog) log).zoom = getFloat(cursor, "map_zoom");
                    ((VLOMapLog) log).caption = getString(cursor, "map_caption");

                } else if (type == VLOLog.VLOLogType.VLOLogTypeRoute.ordinal()) {

                    log = new VLORouteLog();

                    List<VLORouteNode> routeNodes = VLOJson.fromVLORouteNodes(
                          getString(cursor, "route_nodes"));
                    ((VLORouteLog) log).nodes = (ArrayList<VLORouteNode>) routeNodes;

                } else if (type == VLOLog.VLOLogType.VLOLogTypeTitle.ordinal()) {

                    log = new VLOTitleLog();
                    ((VLOTitleLog) log).text = getString(cursor, "text");
                }

                // A row of unknown type leaves log null, and the method returns null for it.
                if (log == null) {
                    continue;
                }

                String userId = getString(cursor, "user_id");
                log.user = getUser(userId);
                log.type = VLOLog.VLOLogType.values()[type];
                log.travelId = travelId;
                log.timelineId = getString(cursor, "timeline_id");
                log.ancestorId = getString(cursor, "ancestor_id");
                log.date = VLODate.getDateTimeUTCWithMillis(
                      getLong(cursor, "date"));
                log.hasTime = getInt(cursor, "has_time");
                log.displayTime = VLODate.getDateTimeUTCWithMillis(
                      getLong(cursor, "display_time"));
                log.place = VLOJson.fromVLOPlaceJson(
                      getString(cursor, "poi"));
                log.timezone = VLOJson.fromVLOTimezoneJson(
                      getString(cursor, "timezone"));
                log.createdAt = VLODate.getDateTimeUTCWithMillis(
                      getLong(cursor, "created_at"));
                log.likeCount = getInt(cursor, "like_count");
                String likeUsers = getString(cursor, "like_users");
                boolean isLiked = false;
                if (likeUsers != null) {
                    for (String user : likeUsers.split(";")) {
                        if (user.equals(userId)) {
                            isLiked = true;
                            break;
                        }
                    }
                }
                log.isLiked = isLiked;
                log.isFromWatch = getBoolean(cursor, "is_from_watch");
                break;
            }

            cursor.close();

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return log;
    }


    // SyncedPhotoType Timeline만 가져오기
    @Override
    public List<VLOLog> loadSyncedPhotoTypeCellsIn(VLOTravel travel) {
        List<VLOLog> logs;
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            logs = new ArrayList<>();

            // Returns only the travel's live photo cells that are synced and unchanged since,
            // ordered by position. Only the photo-related fields are set: user, travel id, text
            // and previousCellId stay unset.
            String query = "SELECT timeline_id, date, has_time, type, photos, poi, text, timezone, display_time, is_synced from timeline WHERE travel_id = ? AND type = ? AND is_deleted = 0 AND is_synced = 1 AND is_updated = 0 ORDER BY order_no ASC";
            Cursor cursor = db.query(query, travel.travelId,
                  String.valueOf(VLOLog.VLOLogType.VLOLogTypePhoto.ordinal())
            );
            while (cursor.moveToNext()) {
                VLOTimelinePhotoInfo photoInfo = VLOJson.fromVLOTimelinePhotoInfo(
                      getString(cursor, "photos"));
                List<VLOPhoto> photos = getPhotos(photoInfo.photoIds);

                VLOLog log = new VLOPhotoLog();
                ((VLOPhotoLog) log).photos = (ArrayList<VLOPhoto>) photos;
                ((VLOPhotoLog) log).count = photoInfo.count;

                if (log != null) {
                    log.type = VLOLog.VLOLogType.VLOLogTypePhoto;
                    log.timelineId = getString(cursor, "timeline_id");
                    log.date = VLODate.getDateTimeUTCWithMillis(
                          getLong(cursor, "date"));
                    log.displayTime = VLODate.getDateTimeUTCWithMillis(
                          getLong(cursor, "display_time"));
                    log.hasTime = getInt(cursor, "has_time");
                    log.place = VLOJson.fromVLOPlaceJson(
                          getString(cursor, "poi"));
                    log.timezone = VLOJson.fromVLOTimezoneJson(
                          getString(cursor, "timezone"));
                    logs.add(log);
                }
            }
            cursor.close();

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return logs;
    }

    // Timeline cell 추가하기
    @Override
    public boolean insertTimelineCell(VLOLog timelineCell) {
        BriteDatabase.Transaction transaction = db.newTransaction();
        boolean result;
        try {
            result = true;

            // The author is the cell's user, or the current user when that user's id is null.
            // timelineCell.user itself must not be null.
            String userId = timelineCell.user.userId;
            if (userId == null) {
                userId = this.getCurrentUser().userId;
            }

            {
                String travelId = timelineCell.travelId;
                String sql;
                int order = 0;
                DateTime date = timelineCell.date;

                // 맨 앞이 아닌 순차 Cell
                if (timelineCell.previousCellId != null && timelineCell.previousCellId.equals("top") == false) {

                    {
                        sql = "SELECT order_no FROM timeline WHERE timeline_id = ?";
                        order = intForQuery(db.query(sql, timelineCell.previousCellId)) + 1;
                    }
                }

                // Position rule: start right after previousCellId (0 for null or 'top'), then move
                // past every row from there on whose date is earlier. Example: a previous cell at
                // order 3 gives 4; if the rows at orders 4 and 5 are both dated earlier, 2 is
                // added and the cell goes to 6. Flagged-deleted rows are counted too.
                int laterDateCount =
                        intForQuery(db.query("SELECT count(*) FROM timeline WHERE travel_id = ? AND order_no >= ? AND date < ?",
                                        travelId, String.valueOf(order), String.valueOf(VLODate.getMillis(date))
                                )
                        );
                order += laterDateCount;

                DateTime displayTime = timelineCell.displayTime;
                // hasTime is bound as a Boolean, which SQLite's binding stores as 1 or 0.
                boolean hasTime = timelineCell.hasTime != 0;

                int type = timelineCell.type.ordinal();
                String photos = "";
                String text = null;
                // Defaults for columns a cell type does not fill: zoom 16, empty strings for
                // photos, caption and sticker, and -1 for route transport and route type.
                float mapZoom = 16f;
                String mapCaption = "";
                String stickerId = "";
                String stickerURL = "";
                int routeTrans = -1;
                int routeType = -1;
                String nodeStrings = null;

                // msg gathers the type's content only to feed the id hash below; it is not stored.
                String msg = null;
                if (type == VLOLog.VLOLogType.VLOLogTypePhoto.ordinal()) {
                    photos = VLOJson.toJson(new VLOTimelinePhotoInfo(((VLOPhotoLog) timelineCell).photos));
                    if ((text = ((VLOPhotoLog) timelineCell).text) != null) {
                        msg = photos + text;
                    } else {
                        msg = photos;
                    }
                } else if (type == VLOLog.VLOLogType.VLOLogTypeText.ordinal()) {
                    text = ((VLOTextLog) timelineCell).text;
                    stickerId = ((VLOTextLog) timelineCell).stickerName;
                    if (((VLOTextLog) timelineCell).sticker != null) {
                        stickerURL = ((VLOTextLog) timelineCell).sticker.stickerURL;
                    }
                    msg = String.format("%s%s", text, stickerId);
                } else if (type == VLOLog.VLOLogType.VLOLogTypeMap.ordinal()) {
                    text = ((VLOMapLog) timelineCell).text;
                    mapZoom = ((VLOMapLog) timelineCell).zoom;
                    String caption = "";
                    mapCaption = ((VLOMapLog) timelineCell).caption;
                    caption = mapCaption != null ? mapCaption : "";
                    msg = text + caption;
                } else if (type == VLOLog.VLOLogType.VLOLogTypeRoute.ordinal()) {
                    int counter = 0;
                    List<VLORouteNode> nodeList = new ArrayList<>();
                    for (VLORouteNode node : ((VLORouteLog) timelineCell).nodes) {
                        // Route nodes are renumbered 0..n-1 in list order, and each node's
                        // timestamp is copied from its date before the list is serialised.
                        node.order = counter++;
                        node.timestamp = node.date;
                        nodeList.add(node);
                    }
                    nodeStrings = VLOJson.toJson(nodeList);
                    msg = nodeStrings;
                } else if (type == VLOLog.VLOLogType.VLOLogTypeTitle.ordinal()) {
                    text = ((VLOTitleLog) timelineCell).text;
                    msg = text;
                }

                String poiJsonStr = VLOJson.toJson(timelineCell.place);

                String timezoneJsonString = VLOJson.toJson(timelineCell.timezone);
                // The new id is the hash helper's output over content, poi JSON, display time and
                // the current millisecond, so identical cells written at different moments get
                // different ids. The id is also written back onto the caller's object.
                timelineCell.timelineId = VLOUtility.getHashWithString(
                      String.format("%s%s%s%d", msg, poiJsonStr, displayTime, VLODate.getMillisNow()));

                // Every row at or after the chosen position moves down one before the insert,
                // shifted one by one by id, which keeps order_no unique within the travel.
                sql = "SELECT timeline_id FROM timeline WHERE travel_id = ? AND order_no >= ?";
                Cursor cursor = db.query(sql, travelId, String.valueOf(order));
                while (cursor.moveToNext()) {
                    sql = "UPDATE timeline SET order_no = order_no + 1 WHERE travel_id = ? AND timeline_id = ?";
                    db.execute(sql, travelId,
                          getString(cursor, "timeline_id")
                    );
                }
                cursor.close();

                if (result == true) {
                    // New local cells start with is_synced 0 and is_deleted 0, so
                    // loadUnSyncedTimelineDiff will send them. like_users holds the author's id
                    // when the cell arrives already liked.
                    sql = "INSERT INTO timeline (timeline_id, travel_id, user_id, created_at, order_no, date, has_time, type, photos, poi, text, map_zoom, map_caption, sticker_name, sticker_url, route_trans, route_nodes, timezone, display_time, route_type, like_count, like_users, is_synced, is_deleted, is_from_watch) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                    db.execute(sql,
                          timelineCell.timelineId, travelId, userId,
                          VLODate.getMillisNow(),
                          order, VLODate.getMillis(date),
                          hasTime, type, photos, poiJsonStr, text,
                          mapZoom, mapCaption,
                          stickerId, stickerURL,
                          routeTrans, nodeStrings, timezoneJsonString,
                          displayTime != null ? VLODate.getMillis(displayTime) : null,
                          routeType,
                          timelineCell.likeCount,
                          timelineCell.isLiked ? timelineCell.user.userId : null,
                          0,
                          0,
                          timelineCell.isFromWatch ? 1 : 0
                    );

                    result = true;
                }
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return result;
    }

    // 사진 타입의 Timeline Cell 수정하기 ( Timeline Photo Info 변경으로 인해서 )
    @Override
    public boolean updateFromPhotoInfoChangeTimelineCell(VLOPhotoLog timelineCell) {
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Rewrites only the cell's photos JSON of ids and count. No sync flag changes, so this
            // edit is not sent on its own.
            VLOTimelinePhotoInfo photoInfo = new VLOTimelinePhotoInfo(timelineCell.photos, timelineCell.count);
            String photos = VLOJson.toJson(photoInfo);

            String query = "UPDATE timeline SET photos = ? WHERE timeline_id = ?";
            db.execute(query, photos, timelineCell.timelineId);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    // 사진 정보를 갱신하고 is_updated 표시를 한다.
    @Override
    public boolean updateFromAddPhotoTimelineCell(VLOPhotoLog timelineCell) {
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            VLOTimelinePhotoInfo photoInfo = new VLOTimelinePhotoInfo(timelineCell.photos, timelineCell.count);
            String photos = VLOJson.toJson(photoInfo);

            // Performs the same rewrite but also sets is_updated to 1, so
            // loadUnSyncedUpdatedTimelineDiff picks the cell up. updateTimelineSyncUpdateWork
            // clears the flag again after sending.
            String query = "UPDATE timeline SET photos = ?, is_updated = ? WHERE timeline_id = ?";
            db.execute(query, photos, String.valueOf(1), timelineCell.timelineId);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    //  Timeline Cell 수정하기
    @Override
    public boolean updateTimelineCell(VLOLog timelineCell, boolean isOrderChanged) {
        boolean result;
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            result = true;

            // Log 기존 데이터 remove 시키기
            {
                String sql;
                // An edit is stored as delete plus insert. The old row is flagged is_deleted,
                // which the deleted-diff sync later reports. A fresh row with a new hash id and
                // is_synced 0 takes its place, and the caller's object gets the new id and
                // ancestor.
                sql = "UPDATE timeline SET is_deleted = ? WHERE timeline_id = ?";
                db.execute(sql, 1, timelineCell.timelineId);
            }

            // Log 수정하기
            {
                // These reads still see the old row, because only its is_deleted flag has changed.
                String ancestorId = stringForQuery(db.query("SELECT ancestor_id from timeline WHERE timeline_id = ?", timelineCell.timelineId));
                int order = intForQuery(db.query("SELECT order_no FROM timeline WHERE timeline_id = ?", timelineCell.timelineId));


                String previousCellId;
                previousCellId = timelineCell.previousCellId;
                // Null or 'top' puts the cell at position 0; any other previous id places it right
                // after that cell.
                if (timelineCell.previousCellId == null || previousCellId.equals("top")) {
                    previousCellId = null;
                    order = 0;
                }

                if (previousCellId != null) {
                    String sql;
                    sql = "SELECT order_no FROM timeline WHERE timeline_id = ?";
                    order = intForQuery(db.query(sql, previousCellId));
                    order += 1;
                }

                String currentId = timelineCell.timelineId;
                if (ancestorId == null || ancestorId.length() <= 0) {
                    ancestorId = currentId;
                }

                // select like_user
                String likeInfo = stringForQuery(db.query("SELECT like_users FROM timeline WHERE timeline_id = ?", timelineCell.timelineId));

                // Likes are copied from the old row, so an edit keeps them. With isOrderChanged,
                // the date rule of insertTimelineCell applies; otherwise the old row's stored date
                // is kept and timelineCell.date is ignored.
                DateTime date;
                if (isOrderChanged) {
                    date = timelineCell.date;
                    int laterDateCount =
                          intForQuery(db.query("SELECT count(*) FROM timeline WHERE travel_id = ? AND order_no >= ? AND date < ?",
                                  timelineCell.travelId, String.valueOf(order), String.valueOf(VLODate.getMillis(date))
                                )
                          );
                    order = order + laterDateCount;
                } else {
                    date = VLODate.getDateTimeUTCWithMillis(longForQuery(db.query("SELECT date FROM timeline WHERE timeline_id = ?", currentId)));
                }

                DateTime displayTime = timelineCell.displayTime;
                int hasTime = timelineCell.hasTime;

                int type = timelineCell.type.ordinal();
                String photos = "";
                float mapZoom = 16f;
                String mapCaption = "";
                String stickerId = "";
                String stickerURL = "";
                String text = null;
                int routeTrans = -1;
                int routeType = -1;
                String nodeStrings = null;

                String msg = null;
                if (type == VLOLog.VLOLogType.VLOLogTypePhoto.ordinal()) {
                    photos = VLOJson.toJson(new VLOTimelinePhotoInfo(((VLOPhotoLog) timelineCell).photos));
                    if ((text = ((VLOPhotoLog) timelineCell).text) != null) {
                        msg = photos + text;
                    } else {
                        msg = photos;
                    }
                } else if (type == VLOLog.VLOLogType.VLOLogTypeText.ordinal()) {
                    text = ((VLOTextLog) timelineCell).text;
                    stickerId = ((VLOTextLog) timelineCell).stickerName;
                    if (((VLOTextLog) timelineCell).sticker != null) {
                        stickerURL = ((VLOTextLog) timelineCell).sticker.stickerURL;
                    }
                    msg = String.format("%s%s", text, stickerId);
                } else if (type == VLOLog.VLOLogType.VLOLogTypeMap.ordinal()) {

                    text = ((VLOMapLog) timelineCell).text;
                    mapZoom = ((VLOMapLog) timelineCell).zoom;

                    String caption = "";
                    mapCaption = ((VLOMapLog) timelineCell).caption;
                    caption = mapCaption != null ? mapCaption : "";

                    msg = text + caption;
                } else if (type == VLOLog.VLOLogType.VLOLogTypeRoute.ordinal()) {

                    int counter = 0;
                    List<VLORouteNode> nodeList = new ArrayList<>();

                    for (VLORouteNode node : ((VLORouteLog) timelineCell).nodes) {
                        // Route nodes are renumbered here, but unlike insertTimelineCell their
                        // timestamp is left as it is.
                        node.order = counter++;
                        nodeList.add(node);
                    }
                    nodeStrings = VLOJson.toJson(nodeList);
                    msg = nodeStrings;
                } else if (type == VLOLog.VLOLogType.VLOLogTypeTitle.ordinal()) {
                    text = ((VLOTitleLog) timelineCell).text;
                    msg = text;
                }

                String poiJsonStr = VLOJson.toJson(timelineCell.place);
                String timezoneJsonString = VLOJson.toJson(timelineCell.timezone);
                timelineCell.timelineId = VLOUtility.getHashWithString(String.format("%s%s%s%d", msg, poiJsonStr, displayTime, VLODate.getMillisNow()));

                String sql;
                sql = "SELECT timeline_id FROM timeline WHERE travel_id = ? AND order_no >= ?";
                // The flagged old row is still in the table with its order_no, so it is shifted as
                // well when it sits at or after the new position.
                Cursor cursor = db.query(sql, timelineCell.travelId, String.valueOf(order));

                while (cursor.moveToNext()) {
                    sql = "UPDATE timeline SET order_no = order_no + 1 WHERE travel_id = ? AND timeline_id = ?";
                    db.execute(sql, timelineCell.travelId, getString(cursor, "timeline_id"));
                }
                cursor.close();

                if (result == true) {
                    // The new row keeps the ancestor chain: the old ancestor_id, or the old id
                    // when it had none. created_at is left to its column default, while is_deleted
                    // and is_synced are bound as 0.
                    sql = "INSERT INTO timeline (timeline_id, travel_id, ancestor_id, user_id, order_no, date, has_time, type, photos, poi, text, map_zoom, map_caption, sticker_name, sticker_url, route_trans, route_nodes, timezone, display_time, route_type, like_count, like_users, is_deleted, is_synced, is_from_watch) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                    db.execute(sql, timelineCell.timelineId, timelineCell.travelId, ancestorId, timelineCell.user.userId, order, VLODate.getMillis(date), hasTime, type,
                          photos, poiJsonStr, text, mapZoom, mapCaption, stickerId, stickerURL,
                          routeTrans, nodeStrings, timezoneJsonString, displayTime != null ? VLODate.getMillis(displayTime) : null,
                          routeType, timelineCell.likeCount, likeInfo, 0, 0
                          , timelineCell.isFromWatch ? 1 : 0
                    );
                }

                timelineCell.ancestorId = ancestorId;
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return result;
    }

    // Timeline Cell 삭제하기
    @Override
    public boolean removeTimelineCell(VLOLog timelineCell) {
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            int cnt;
            {
                // Performs a hard delete: later cells in the travel move up one, a photo cell's
                // photos go through removePhoto, and the row itself is deleted last.
                String sql = "SELECT count(*) FROM timeline WHERE timeline_id = ?";
                cnt = intForQuery(db.query(sql, timelineCell.timelineId));
            }

            // An id with no row returns true before any write.
            if (cnt == 0) {
                return true;
            }

            String query;
            final int order;
            {
                query = "SELECT order_no FROM timeline WHERE timeline_id = ?";
                order = intForQuery(db.query(query, timelineCell.timelineId));
            }

            {
                // Positions close up by decrementing every later order_no in the travel, flagged
                // rows included.
                String sql = "SELECT timeline_id FROM timeline WHERE travel_id = ? AND order_no > ?";
                Cursor cursor = db.query(sql, timelineCell.travelId, String.valueOf(order));

                while (cursor.moveToNext()) {
                    sql = "UPDATE timeline SET order_no = order_no - 1 WHERE timeline_id = ?";

                    db.execute(sql,
                          getString(cursor, "timeline_id")
                    );
                }
                cursor.close();
            }

            // Photos are removed while this cell's row still exists, which is why removePhoto
            // allows one referencing row.
            if (timelineCell.type == VLOLog.VLOLogType.VLOLogTypePhoto) {

                VLOPhotoLog photoLog = (VLOPhotoLog) timelineCell;
                for (VLOPhoto photo : photoLog.photos) {
                    removePhoto(photo);
                }
            }

            {
                query = "DELETE FROM timeline WHERE timeline_id = ?";
                db.execute(query, timelineCell.timelineId);
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    // Timeline Cell 삭제 표시하기
    @Override
    public boolean removeTimelineCellForUserInteraction(VLOLog timelineCell) {
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            {
                // A soft delete for user actions. The row keeps its order_no and data but
                // disappears from loaders that filter is_deleted = 0. It then waits for
                // loadUnSyncedDeletedDiff to report it and resetDeletedHistoryInTravel to remove
                // it.
                String sql = "UPDATE timeline SET is_deleted = ? WHERE timeline_id = ?";
                db.execute(sql, 1, timelineCell.timelineId);
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    /**
     * Like Info 업데이트 하기
     */
    @Override
    public boolean updateLikeInfoWithTimelineCell(VLOLog timelineCell) {
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Rebuilds like_users from the stored semicolon list plus the cell's isLiked state for
            // the cell's user id, via getLikeUserToString. A null column starts from an empty
            // array, and the caller's likeCount is stored as given.
            String sql = "SELECT like_users FROM timeline WHERE timeline_id = ?";
            String likeInfo = stringForQuery(db.query(sql, timelineCell.timelineId));
            String likeInfos = "";
            String[] arrLikeUser = new String[0];
            if(likeInfo != null) {
                arrLikeUser = likeInfo.split(";");
            }
            likeInfos = VLOUtility.getLikeUserToString(arrLikeUser, timelineCell.isLiked, timelineCell.user.userId);

            sql = "UPDATE timeline SET like_count = ?, like_users = ? WHERE timeline_id = ?";
            db.execute(sql, String.valueOf(timelineCell.likeCount), likeInfos, timelineCell.timelineId);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    /**
     * Sync 관련 동작
     */

    //  Sync Version 설정한다
    @Override
    public boolean setSyncTable(VLOSync sync) {
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // sync has no key, so one row per travel is kept by checking the count before choosing
            // insert or update. setSyncTableWithTravelId is the same upsert with separate
            // arguments.
            final int count = intForQuery(db.query(
                    "SELECT count(*) from sync WHERE travel_id = ?", sync.travelId)
            );

            String query;
            if (count == 0) {
                query = "INSERT into sync (version, travel_id) VALUES (?, ?)";
            } else {
                query = "UPDATE sync SET version = ? WHERE travel_id = ?";
            }

            db.execute(query, sync.version, sync.travelId);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    @Override
    public boolean setSyncTableWithTravelId(String travelId, int version) {
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            final int count = intForQuery(db.query(
              "SELECT count(*) from sync WHERE travel_id = ?", travelId)
            );

            String query;
            if (count == 0) {
                query = "INSERT into sync (version, travel_id) VALUES (?, ?)";
            } else {
                query = "UPDATE sync SET version = ? WHERE travel_id = ?";
            }

            db.execute(query, version, travelId);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    //  Sync 버전 얻기
    @Override
    public VLOSync getSyncTravelId(String travelId) {
        VLOSync sync = null;
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // When several rows exist for a travel, the last one read wins.
            String query = "SELECT version FROM sync WHERE travel_id = ?";
            Cursor cursor = db.query(query, travelId);

            while (cursor.moveToNext()) {
                int version = getInt(cursor, "version");
                sync = new VLOSync(travelId, version);
            }
            cursor.close();

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        // A travel with no sync row gets version 0, written after this transaction ended, as its
        // own transaction or inside the caller's.
        if (sync == null) {
            boolean result = setSyncTableWithTravelId(travelId, 0);
            if (result) {
                sync = new VLOSync(travelId, 0);
            }
        }

        return sync;
    }

    //  Sync 지울 리스트 얻기
    @Override
    public VLODeleteDiffFromLocal loadUnSyncedDeletedDiff(VLOTravel travel) {
        Logger.i("[Sync Flow] loadUnSyncedDeletedDiff");
        VLODeleteDiffFromLocal result;
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            result = new VLODeleteDiffFromLocal();
            result.cellIdList = new ArrayList<>();
            String diffs = null;

            // Collects every flagged-deleted cell of the travel, whether or not it was ever
            // synced.
            String query = "SELECT timeline_id FROM timeline WHERE travel_id = ? AND is_deleted = ?";
            Cursor cursor = db.query(query, travel.travelId, String.valueOf(1));
            while (cursor.moveToNext()) {
                String cellId = getString(cursor, "timeline_id");

                String diff = String.format("{\"cellId\":\"%s\"}", cellId);
                if (diffs == null) {
                    diffs = diff;
                } else {
                    diffs = diffs + ", " + diff;
                }

                result.cellIdList.add(cellId);

            }
            cursor.close();

            // diffString joins objects with ', ' and no brackets: ids a and b give {"cellId":"a"},
            // {"cellId":"b"}. It stays null when there are none, and cellIdList is then empty.
            result.diffString = diffs;

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return result;
    }

    //  Sync 지울 리스트 초기화
    @Override
    public boolean resetDeletedHistoryInTravel(VLOTravel travel, List<String> cellIds) {

        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // After the deletions were sent, each listed cell is reloaded by id, ignoring the
            // deleted flag, and hard-removed with its photos and order gap, all in one
            // transaction.
            for (String cellId : cellIds) {
                removeTimelineCell(loadTimelineCellIn(travel.travelId, cellId));
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    //  Sync 업데이트 된 리스트 얻기
    @Override
    public List<String> loadUnSyncedUpdatedTimelineDiff(VLOTravel travel) {
        List<String> diffList;
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            diffList = new ArrayList<>();

            // Builds one JSON string per live photo cell that was synced and then changed
            // (is_updated 1), in display order, for sending as an update. Strings are assembled
            // with String.format, so text values pass through syncEscapeValue first.
            String query = "SELECT timeline_id, ancestor_id, order_no, date, has_time, type, photos, poi, text, map_zoom, map_caption, sticker_name, route_trans, route_nodes, timezone, display_time, route_type, is_synced, user_id, is_from_watch FROM timeline WHERE travel_id = ? AND is_deleted = 0 AND is_synced = 1 AND is_updated = 1 AND type = ? ORDER BY date ASC, order_no ASC";
            Cursor cursor = db.query(
                  query, travel.travelId, String.valueOf(VLOLog.VLOLogType.VLOLogTypePhoto.ordinal())
            );

            while (cursor.moveToNext()) {
                // The previousCellId sent is the nearest live cell with a smaller order_no, or
                // 'top' when none exists. It is computed fresh from positions and not taken from
                // the row.
                query = "SELECT timeline_id FROM timeline WHERE travel_id = ? AND order_no < ? AND is_deleted = 0 ORDER BY order_no DESC LIMIT 1";

                String pCellId = stringForQuery(db.query(
                      query, travel.travelId,
                      String.valueOf(getInt(cursor, "order_no"))
                ));

                if (pCellId == null) {
                    pCellId = "top";
                }
                String cellId = getString(cursor, "timeline_id");
                String ancestorCellId = getString(cursor, "ancestor_id");
                // A cell that was never edited has no ancestor, so it is sent as its own ancestor.
                if (ancestorCellId == null || ancestorCellId.length() <= 0) {
                    ancestorCellId = cellId;
                }

                String type = null;
                // The diff names the travel by its server id rather than the local travel_id, and
                // this value is placed in the JSON without quotes.
                String travelId = travel.serverId;
                String contents = "{}";

                VLOPlace poi = VLOJson.fromVLOPlaceJson(
                      getString(cursor, "poi"));
                VLOTimezone timezone = VLOJson.fromVLOTimezoneJson(
                      getString(cursor, "timezone"));
                VLOLog.VLOLogType logType = VLOLog.VLOLogType.values()[getInt(cursor, "type")];

                if (logType == VLOLog.VLOLogType.VLOLogTypePhoto) {
                    type = "photo";

                    VLOTimelinePhotoInfo photoInfo = VLOJson.fromVLOTimelinePhotoInfo(
                          getString(cursor, "photos"));
                    List<VLOPhoto> photos = getPhotos(photoInfo.photoIds);

                    int photoCount = photoInfo.count;

                    String photoContents = "[";
                    // index starts at -1 and is incremented before the null skip, so each image's
                    // order is its position in the loaded list, gaps included.
                    long index = -1;

                    for (VLOPhoto onePhoto : photos) {
                        index++;
                        String photoInfoString = "";
                        if (onePhoto == null) continue;

                        // There are three shapes. A photo not yet uploaded is sent with its local
                        // id only. An uploaded cropped photo adds server id, origin, path and
                        // crop, with Locale.US keeping '.' as the decimal separator. An uploaded
                        // uncropped photo omits the crop. Status is the VLOPhotoStatusTypeArray
                        // entry for its ordinal.
                        if (onePhoto.serverId == null) {
                            photoInfoString = String.format("{\"id\":\"%s\", \"order\":%d, \"userId\":\"%s\", \"status\":\"%s\"}", onePhoto.photoId, index,
                                  (onePhoto.user != null) ? onePhoto.user.userId : "",
                                  VLOPhoto.VLOPhotoStatusTypeArray.get(onePhoto.status.ordinal())
                            );
                        } else if (onePhoto.isCropped) {
                            photoInfoString = String.format(Locale.US, "{\"id\":\"%s\", \"origin\":\"%s\", \"path\":\"%s\", \"order\":%d, \"meta\":{\"crop\":{\"x\":%f, \"y\":%f, \"width\":%f, \"height\":%f}}, \"userId\":\"%s\", \"status\":\"%s\"}",
                                  onePhoto.serverId, onePhoto.serverUrl, onePhoto.serverPath, index,
                                  (onePhoto.cropRect != null) ? onePhoto.cropRect.left : 0f,
                                  (onePhoto.cropRect != null) ? onePhoto.cropRect.top : 0f,
                                  (onePhoto.cropRect != null) ? onePhoto.cropRect.right : 0f,
                                  (onePhoto.cropRect != null) ? onePhoto.cropRect.bottom : 0f, onePhoto.user.userId,
                                  VLOPhoto.VLOPhotoStatusTypeArray.get(onePhoto.status.ordinal())

                            );
                        } else {
                            photoInfoString = String.format("{\"id\":\"%s\", \"origin\":\"%s\", \"path\":\"%s\", \"order\":%d, \"userId\":\"%s\", \"status\":\"%s\"}", onePhoto.serverId, onePhoto.serverUrl, onePhoto.serverPath, index,
                                  (onePhoto.user != null) ? onePhoto.user.userId : "",
                                  VLOPhoto.VLOPhotoStatusTypeArray.get(onePhoto.status.ordinal())
                            );
                        }

                        if (photoContents.equals("[") == false) {
                            photoContents = photoContents + ",";
                        }
                        photoContents = photoContents + photoInfoString;
                    }

                    photoContents = photoContents + "]";

                    String text = VLOUtility.syncEscapeValue(getString(cursor, "text"));

                    // count is the stored count, not the number of images listed.
                    contents = String.format("{\"count\":%d, \"images\":%s, \"text\":\"%s\"}",
                          (long) photoCount, photoContents, text != null ? text : "");
                    Logger.i("contents : " + contents);
                } else if (logType == VLOLog.VLOLogType.VLOLogTypeText) {
                    type = "text";
                    String sticker = VLOUtility.syncEscapeValue(getString(cursor, "sticker_name"));
                    String text =  VLOUtility.syncEscapeValue(getString(cursor, "text"));
                    contents = String.format("{\"stickerName\":\"%s\", \"text\":\"%s\"}", sticker != null ? sticker : "", text);
                } else if (logType == VLOLog.VLOLogType.VLOLogTypeMap) {
                    type = "map";
                    String text =  VLOUtility.syncEscapeValue(getString(cursor, "text"));
                    float zoom = getFloat(cursor, "map_zoom");
                    String caption =  VLOUtility.syncEscapeValue(getString(cursor, "map_caption"));
                    contents = String.format(Locale.US, "{\"text\":\"%s\", \"zoom\":%f, \"caption\":\"%s\"}", text, zoom, caption != null ? caption : "");
                } else if (logType == VLOLog.VLOLogType.VLOLogTypeRoute) {
                    type = "route";
                    // route_trans -1 means unknown; other values index VLOTransportType.
                    // route_nodes is embedded as the stored JSON.
                    contents = String.format("{\"transportType\":\"%s\", \"routeType\":%d, \"nodes\":%s}",
                          (getInt(cursor, "route_trans") == -1) ? VLORouteLog.VLOTransportType.VLOTransportTypeUnknown :
                                VLORouteLog.VLOTransportType.values()[getInt(cursor, "route_trans")],
                          getInt(cursor, "route_type"),
                          getString(cursor, "route_nodes")
                    );
                } else if (logType == VLOLog.VLOLogType.VLOLogTypeTitle) {
                    type = "title";
                    String text = VLOUtility.syncEscapeValue(getString(cursor, "text"));
                    contents = String.format("{\"text\":\"%s\"}", text);
                }

                if (contents != null) {
                    // Raw newlines would break the quoted JSON strings, so each one is replaced by
                    // the literal backslash escapes \r\n.
                    contents = contents.replace("\n", "\\r\\n");
                }
                // timestamp and displayTime are sent in seconds by integer division: a date stored
                // as 123456 ms is sent as 123. poi, timezone and coordinates are embedded as
                // VLOJson output.
                String diff = String.
                      format("{\"userId\": \"%s\", \"cellId\": \"%s\", \"ancestorCellId\": \"%s\", \"previousCellId\": \"%s\", \"travelId\": %s, \"type\": \"%s\", \"timestamp\": %d, \"displayTime\": %d, \"poi\": %s, \"timezone\": %s, \"coordinates\": %s, \"contents\": %s, \"isWatch\": %d }",
                            getString(cursor, "user_id"),
                            cellId, ancestorCellId, pCellId, travelId, type,
                            getLong(cursor, "date") / 1000L,
                            getLong(cursor, "display_time") / 1000L,
                            VLOJson.toJson(poi), VLOJson.toJson(timezone),
                            VLOJson.toJson(poi != null ? poi.coordinates : null), contents,
                            getInt(cursor, "is_from_watch")
                      );

                diff.replace("(null)", "null").replace("null", "");

                diffList.add(diff);
            }
            cursor.close();
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return diffList;
    }

    //  Sync 업데이트 된 Timeline 에 대에서 Updated Flag를 클리어 시켜주는 동작
    @Override
    public boolean updateTimelineSyncUpdateWork(String timelineId) {
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Clears is_updated once an updated cell has been sent, so it drops out of the next
            // update diff.
            String query = "UPDATE timeline SET is_updated = ? WHERE timeline_id = ?";
            db.execute(query, 0, timelineId);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    //  Sync 업데이트가 안된 Timeline 리스트 얻어오는 동작
    @Override
    public VLOInsertDiffFromLocal loadUnSyncedTimelineDiff(VLOTravel travel) {
        Logger.i("[Sync Flow] loadUnSyncedTimelineDiff");
        VLOInsertDiffFromLocal result;

        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            result = new VLOInsertDiffFromLocal();
            List<String> cellIdList = new ArrayList<>();
            List<String> diffList = new ArrayList<>();

            // The insert counterpart: every live cell with is_synced 0, of any type, becomes a
            // diff string in display order. cellIdList holds the ids in the same order, so
            // updateTimelineSynced can flag exactly what was sent. Field rules match
            // loadUnSyncedUpdatedTimelineDiff.
            String query = "SELECT timeline_id, ancestor_id, order_no, date, has_time, type, photos, poi, text, map_zoom, map_caption, sticker_name, route_trans, route_nodes, timezone, display_time, route_type, is_synced, user_id, is_from_watch FROM timeline WHERE travel_id = ? AND is_deleted = 0 AND is_synced = 0 ORDER BY date ASC, order_no ASC";
            Cursor cursor = db.query(query, travel.travelId);
            while (cursor.moveToNext()) {
                query = "SELECT timeline_id FROM timeline WHERE travel_id = ? AND order_no < ? AND is_deleted = 0 ORDER BY order_no DESC LIMIT 1";

                String pCellId = stringForQuery(db.query(
                      query, travel.travelId,
                      String.valueOf(getInt(cursor, "order_no"))
                ));
                if (pCellId == null) {
                    pCellId = "top";
                }

                String cellId = getString(cursor, "timeline_id");
                String ancestorCellId = getString(cursor, "ancestor_id");
                if (ancestorCellId == null || ancestorCellId.length() <= 0) {
                    ancestorCellId = cellId;
                }

                String type = null;
                String travelId = travel.serverId;
                String contents = "{}";

                VLOPlace poi = VLOJson.fromVLOPlaceJson(
                      getString(cursor, "poi"));
                VLOTimezone timezone = VLOJson.fromVLOTimezoneJson(
                      getString(cursor, "timezone"));
                VLOLog.VLOLogType logType = VLOLog.VLOLogType.values()[getInt(cursor, "type")];
                if (logType == VLOLog.VLOLogType.VLOLogTypePhoto) {
                    type = "photo";

                    VLOTimelinePhotoInfo photoInfo = VLOJson.fromVLOTimelinePhotoInfo(
                          getString(cursor, "photos"));
                    List<VLOPhoto> photos = getPhotos(photoInfo.photoIds);
                    int photoCount = photoInfo.count;

                    String photoContents = "[";
                    long index = -1;
                    for (VLOPhoto onePhoto : photos) {
                        index++;
                        String photoInfoString = "";
                        // There is no null check here, which holds because getPhotos only adds
                        // photos it has just created.
                        if (onePhoto.serverId == null) {
                            photoInfoString = String.format("{\"id\":\"%s\", \"order\":%d, \"userId\":\"%s\", \"status\":\"%s\"}", onePhoto.photoId, index,
                                  (onePhoto.user != null) ? onePhoto.user.userId : "",
                                  VLOPhoto.VLOPhotoStatusTypeArray.get(onePhoto.status.ordinal())
                            );
                        } else if (onePhoto.isCropped) {
                            photoInfoString = String.format(Locale.US, "{\"id\":\"%s\", \"origin\":\"%s\", \"path\":\"%s\", \"order\":%d, \"meta\":{\"crop\":{\"x\":%f, \"y\":%f, \"width\":%f, \"height\":%f}}, \"userId\":\"%s\", \"status\":\"%s\"}",
                                  onePhoto.serverId, onePhoto.serverUrl, onePhoto.serverPath, index,
                                  (onePhoto.cropRect != null) ? onePhoto.cropRect.left : 0f,
                                  (onePhoto.cropRect != null) ? onePhoto.cropRect.top : 0f,
                                  (onePhoto.cropRect != null) ? onePhoto.cropRect.right : 0f,
                                  (onePhoto.cropRect != null) ? onePhoto.cropRect.bottom : 0f, onePhoto.user.userId,
                                  VLOPhoto.VLOPhotoStatusTypeArray.get(onePhoto.status.ordinal())

                            );
                        } else {
                            photoInfoString = String.format("{\"id\":\"%s\", \"origin\":\"%s\", \"path\":\"%s\", \"order\":%d, \"userId\":\"%s\", \"status\":\"%s\"}", onePhoto.serverId, onePhoto.serverUrl, onePhoto.serverPath, index,
                                  (onePhoto.user != null) ? onePhoto.user.userId : "",
                                  VLOPhoto.VLOPhotoStatusTypeArray.get(onePhoto.status.ordinal())
                            );
                        }

                        if (photoContents.equals("[") == false) {
                            photoContents = photoContents + ",";
                        }
                        photoContents = photoContents + photoInfoString;
                    }

                    photoContents = photoContents + "]";

                    String text =  VLOUtility.syncEscapeValue(getString(cursor, "text"));

                    contents = String.format("{\"count\":%d, \"images\":%s, \"text\":\"%s\"}",
                          (long) photoCount, photoContents, text != null ? text : "");
                    Logger.i("contents : " + contents);
                } else if (logType == VLOLog.VLOLogType.VLOLogTypeText) {
                    type = "text";
                    String sticker =  VLOUtility.syncEscapeValue(getString(cursor, "sticker_name"));
                    String text =  VLOUtility.syncEscapeValue(getString(cursor, "text"));
                    contents = String.format("{\"stickerName\":\"%s\", \"text\":\"%s\"}", sticker != null ? sticker : "", text);
                } else if (logType == VLOLog.VLOLogType.VLOLogTypeMap) {
                    type = "map";
                    String text =  VLOUtility.syncEscapeValue(getString(cursor, "text"));
                    float zoom = getFloat(cursor, "map_zoom");
                    String caption =  VLOUtility.syncEscapeValue(getString(cursor, "map_caption"));
                    contents = String.format(Locale.US, "{\"text\":\"%s\", \"zoom\":%f, \"caption\":\"%s\"}", text, zoom, caption != null ? caption : "");
                } else if (logType == VLOLog.VLOLogType.VLOLogTypeRoute) {
                    type = "route";
                    contents = String.format("{\"transportType\":\"%s\", \"routeType\":%d, \"nodes\":%s}",
                          (getInt(cursor, "route_trans") == -1) ? VLORouteLog.VLOTransportType.VLOTransportTypeUnknown :
                                VLORouteLog.VLOTransportType.values()[getInt(cursor, "route_trans")],
                          getInt(cursor, "route_type"),
                          getString(cursor, "route_nodes")
                    );
                } else if (logType == VLOLog.VLOLogType.VLOLogTypeTitle) {
                    type = "title";
                    String text =  VLOUtility.syncEscapeValue(getString(cursor, "text"));
                    contents = String.format("{\"text\":\"%s\"}", text);
                }

                if (contents != null) {
                    contents = contents.replace("\n", "\\r\\n");
                }
                String diff = String.format("{\"userId\": \"%s\", \"cellId\": \"%s\", \"ancestorCellId\": \"%s\", \"previousCellId\": \"%s\", \"travelId\": %s, \"type\": \"%s\", \"timestamp\": %d, \"displayTime\": %d, \"poi\": %s, \"timezone\": %s, \"coordinates\": %s, \"contents\": %s, \"isWatch\": %d }",
                        getString(cursor, "user_id"),
                        cellId, ancestorCellId, pCellId, travelId, type,
                        getLong(cursor, "date") / 1000L,
                        getLong(cursor, "display_time") / 1000L,
                        VLOJson.toJson(poi), VLOJson.toJson(timezone),
                        VLOJson.toJson(poi != null ? poi.coordinates : null), contents,
                        getInt(cursor, "is_from_watch")
                );

                diff.replace("(null)", "null").replace("null", "");

                diffList.add(diff);
                cellIdList.add(cellId);
            }
            cursor.close();

            // Both casts hold because the lists were created as ArrayList above.
            result.diffStringList = (ArrayList<String>) diffList;
            result.cellIdList = (ArrayList<String>) cellIdList;
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return result;
    }

    //  전달된 cell 들의 Id로 해당 Cell들을 is_synced 처리 하여 Sync가 되었다고 표시한다.
    @Override
    public boolean updateTimelineSynced(List<String> idList) {
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // Marks each sent cell as synced in one transaction, so on an error no id is flagged.
            for (String timelineId : idList) {
                String query = "UPDATE timeline SET is_synced = ? WHERE timeline_id = ?";
                db.execute(query, 1, timelineId);
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return true;
    }

    @Override
    public Map<String, Object> syncServerInsertDiff(List<LogEntity> insertDiff,
            List<LogEntity> deleteDiff) {
        Map<String, Object> result;

        // Applies a server diff in one transaction, inserts first and then deletions, so a cell
        // that appears in both lists ends up deleted. The returned map holds the two result lists
        // under 'insert' and 'delete'.
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            //새로운 데이터 insert 하기
            List<Object> insertList = insertTimelineSyncDiff(insertDiff);

            //삭제된 데이터 delete 하기
            List<Object> deleteList = deleteTimelineSyncDiff(deleteDiff);

            Logger.i("insertAppliedDiff.size() : " + insertList.size());
            Logger.i("deleteAppliedDiff.size() : " + deleteList.size());

            result = new HashMap<>();
            result.put("insert", insertList);
            result.put("delete", deleteList);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return result;
    }

    /**
     * @return insert된 cell 리스트
     */
    @Override
    public List<Object> insertTimelineSyncDiff(List<LogEntity> diff) {

        List<Object> resultList;
        BriteDatabase.Transaction transaction = db.newTransaction();

        // A null diff returns null after ending the transaction just opened.
        if (diff == null) {
            resultList = null;
            transaction.end();
            return resultList;
        }

        try {
            resultList = new ArrayList<>();

            // For each server cell: a live local row with the same id is taken out and re-inserted
            // from the server data. A live local photo cell with the same ancestor that was never
            // synced nor updated gets the server photos merged in instead. A flagged row with that
            // id causes a skip. Results mix Map entries for merged cells with
            // VLOInsertDiffFromServer objects for inserted ones.
            for (LogEntity oneCell : diff) {
                VLOLog cell = null;

              String cellId = oneCell.getCellId();
              String ancestorId = oneCell.getAncestorCellId();
              boolean isUpdated = false;

              // The ancestor falls back to the cell's own id, the same rule the local diff
              // builders use.
              if (ancestorId == null || ancestorId.length() <= 0) {
                    ancestorId = cellId;
                }

                Map<String, Object> updateParams = null;
                String dupPhotos = null;
                // Case one: the same cell exists live. Its photos JSON and is_updated flag are
                // kept, the positions after it close up, and the row is deleted. The insert path
                // below then writes the server version in its place.
                if (intForQuery(db.query("SELECT count(*) FROM timeline WHERE timeline_id = ? AND is_deleted = ?",
                              cellId, String.valueOf(0))) > 0) {

                    dupPhotos = stringForQuery(db.query("SELECT photos FROM timeline WHERE timeline_id = ?", cellId));

                    stringForQuery(db.query("SELECT text FROM timeline WHERE timeline_id = ?", cellId));

                    isUpdated = boolForQuery(db.query("SELECT is_updated FROM timeline WHERE timeline_id = ?", cellId));


                    updateParams = new HashMap<>();

                    String travelId = stringForQuery(db.query("SELECT travel_id FROM timeline WHERE timeline_id = ?", cellId));
                    int order = intForQuery(db.query("SELECT order_no FROM timeline WHERE timeline_id = ?", cellId));
                    String query = "SELECT timeline_id, order_no FROM timeline WHERE travel_id = ? AND order_no > ?";
                    Cursor cursor = db.query(query, travelId, String.valueOf(order));

                    while (cursor.moveToNext()) {
                        query = "UPDATE timeline SET order_no = order_no - 1 WHERE timeline_id = ?";
                        db.execute(query, getString(cursor, "timeline_id"));
                    }
                    cursor.close();

                    query = "DELETE FROM timeline WHERE timeline_id = ?";
                    db.execute(query, cellId);
                } else if (intForQuery(db.query("SELECT count(*) FROM timeline WHERE ancestor_id = ? AND is_deleted = ? AND type = ?",
                    ancestorId, String.valueOf(0), String.valueOf(VLOLog.VLOLogType.VLOLogTypePhoto.ordinal()))) > 0) {

                 // Case two: another live photo cell shares the ancestor. dupCellId is the first
                 // live row with that ancestor that the query returns.
                 String dupCellId = stringForQuery(db.query("SELECT timeline_id FROM timeline WHERE ancestor_id = ? AND is_deleted = ?",
                       ancestorId, String.valueOf(0)));

                  isUpdated = boolForQuery(db.query("SELECT is_updated FROM timeline WHERE timeline_id = ?", dupCellId));

                  boolean isSynced = boolForQuery(db.query("SELECT is_synced FROM timeline WHERE timeline_id = ?", dupCellId));

                  dupPhotos = stringForQuery(db.query("SELECT photos FROM timeline WHERE timeline_id = ?", dupCellId));

                  stringForQuery(db.query("SELECT text FROM timeline WHERE timeline_id = ?", dupCellId));

                  // updateParams is created only when is_updated and is_synced agree. When they
                  // differ it stays null, and the server cell is inserted below as a separate row.
                  if (isUpdated == isSynced) {
                      updateParams = new HashMap<>();
                  }

              // Both flags clear means the local version was never sent. Instead of inserting, the
              // server photos are merged into it, the local row keeps its id and position, and the
              // result entry reports it with a recomputed previous cell.
              if(!isUpdated && !isSynced){
                  String travelId = stringForQuery(db.query("SELECT travel_id FROM timeline WHERE timeline_id = ?", dupCellId));
                  cellId = dupCellId;

                  List<VLOPhoto> photosFromServer = new ArrayList<>();

                  VLOTimelinePhotoInfo photoInfo = VLOJson.fromVLOTimelinePhotoInfo(dupPhotos);
                  List<VLOPhoto> photosFromIndb = getPhotos(photoInfo.photoIds);
                  int photoCnt = oneCell.getContents().getCount();
                  // Each server image is upserted as a photo row, and local photos with the same
                  // id are consumed from photosFromIndb. Leftover local photos lacking a server id
                  // or path are appended, each adding one to the count: a server count of 3 plus
                  // one unsent local photo stores 4.
                  for (PhotoEntity onePhoto : oneCell.getContents().getImages()) {
                    VLOPhoto tempPhoto = getPhotoWithServerDiff(onePhoto, photosFromIndb);
                    upsertPhoto(tempPhoto);
                    photosFromServer.add(tempPhoto);
                  }
                  for (VLOPhoto leftPhoto : photosFromIndb) {
                    if (leftPhoto.serverId == null || leftPhoto.serverPath == null) {
                      photosFromServer.add(leftPhoto);
                      photoCnt++;
                    }
                  }

                   cell = loadTimelineCellIn(travelId, cellId);
                   ((VLOPhotoLog) cell).count = photoCnt;
                   ((VLOPhotoLog) cell).photos = (ArrayList<VLOPhoto>) photosFromServer;
                  updateFromPhotoInfoChangeTimelineCell(((VLOPhotoLog) cell));


             // The previous cell is the nearest live row before the merged cell's position, or
             // 'top'.
             int order = intForQuery(db.query("SELECT order_no from timeline where timeline_id = ?", cellId));
             String  query = "SELECT timeline_id FROM timeline WHERE travel_id = ? AND order_no < ? AND is_deleted = 0 ORDER BY order_no DESC LIMIT 1";
             String previousCellId = stringForQuery(db.query(
                    query, travelId,
                    String.valueOf(order)
             ));
             if (previousCellId == null) {
                previousCellId = "top";
             }
             cell.previousCellId = previousCellId;


              VLOInsertDiffFromServer temp = new VLOInsertDiffFromServer();
              temp.previousId = previousCellId;
              temp.log = cell;
              updateParams.put("insertDiff", temp);
              updateParams.put("timelineId", cell.timelineId);
              resultList.add(updateParams);
              // continue skips the insert path, so the merged local cell remains the only row for
              // this server cell.
              continue;
              }
            } else if (intForQuery(db.query("SELECT count(*) FROM timeline WHERE timeline_id = ?", cellId)) > 0
                  ) {
                    // Case three: a row with this id exists but is flagged deleted, so the server
                    // copy is not added again.
                    continue;
                }

                // The server travel id is mapped to the local travel_id through travel.server_id,
                // and the cell is placed in that local travel.
                String travelId = stringForQuery(db.query("SELECT travel_id FROM travel WHERE server_id = ?", String.valueOf(oneCell.getTravelId())));

                String userId = String.valueOf(oneCell.getUserId());

                String previousCellId = oneCell.getPreviousCellId();
                // Server timestamps are in seconds and become UTC DateTimes. The position rule is
                // insertTimelineCell's: right after the given previous cell, then past
                // earlier-dated rows.
                DateTime date = VLODate.getDateTimeUTCWithSeconds(oneCell.getTimestamp());
                int order = 0;

                if (previousCellId == null || previousCellId.length() == 0 || previousCellId.equals("top")){
                } else {
                    String  query = "SELECT order_no FROM timeline WHERE timeline_id = ?";
                    order = intForQuery(db.query(query, previousCellId));
                    order = order + 1;
                }

                int laterDateCount = intForQuery(db.query("SELECT count(*) FROM timeline WHERE travel_id = ? AND order_no >= ? AND date < ?", travelId, String.valueOf(order), String.valueOf(VLODate.getMillis(date))));
                order = order + laterDateCount;


                 // The previousCellId returned to the caller is recomputed from the final
                 // position, so it can differ from the one the server sent.
                 String  query = "SELECT timeline_id FROM timeline WHERE travel_id = ? AND order_no < ? AND is_deleted = 0 ORDER BY order_no DESC LIMIT 1";

                previousCellId = stringForQuery(db.query(
                    query, travelId,
                    String.valueOf(order)
                ));
                if (previousCellId == null) {
                    previousCellId = "top";
                }

                DateTime displayTime = null;
                boolean hasTime = false;
                // A display time of 0 means the cell has no time: displayTime stays null and
                // has_time is false.
                if(oneCell.getDisplayTime() != 0){
                  displayTime = VLODate.getDateTimeUTCWithSeconds(oneCell.getDisplayTime());
                  hasTime = true;
                }

                String type = oneCell.getType();
                VLOLog.VLOLogType cellType = null;
                String photos = "";
                String poiString = null;
                float mapZoom = 16f;
                String mapCaption = "";
                String stickerName = "";
                String stickerURL = "";
                String text = null;
                int routeTrans = -1;
                int routeType = -1;
                String nodeStrings = null;
                String timezoneString = null;

                PoiEntity poiEntity = oneCell.getPoi();
                TimezoneEntity timezoneEntity = oneCell.getTimezone();
                if(poiEntity != null) {
                    poiString = VLOJson.toJson(new VLOPlace(poiEntity));
                }
                if(timezoneEntity != null) {
                    timezoneString = VLOJson.toJson(new VLOTimezone(timezoneEntity));
                }

                if (type != null && type.equals("photo")) {
                    cellType = VLOLog.VLOLogType.VLOLogTypePhoto;
                    ArrayList<VLOPhoto> photos1 = new ArrayList<>();
                    List<VLOPhoto> photosFromIndb = new ArrayList<>();

                    // Local photos are merged back only when an earlier case found a local row
                    // with is_updated set. Otherwise photosFromIndb stays empty and only server
                    // images are stored.
                    if(updateParams != null && isUpdated){
                        VLOTimelinePhotoInfo photoInfo = VLOJson.fromVLOTimelinePhotoInfo(dupPhotos);
                        photosFromIndb = getPhotos(photoInfo.photoIds);
                    }

                    int photoCnt = oneCell.getContents().getCount();
                    for (PhotoEntity onePhoto : oneCell.getContents().getImages()) {
                        VLOPhoto tempPhoto = getPhotoWithServerDiff(onePhoto, photosFromIndb);
                        upsertPhoto(tempPhoto);
                        photos1.add(tempPhoto);
                    }
                    for (VLOPhoto leftPhoto : photosFromIndb) {
                        if (leftPhoto.serverId == null || leftPhoto.serverPath == null) {
                            photos1.add(leftPhoto);
                            photoCnt++;
                        }
                    }

                    List<String> photoIdList = new ArrayList<>();
                    for (VLOPhoto onePhoto : photos1) {
                        photoIdList.add(onePhoto.photoId);
                    }

                    VLOTimelinePhotoInfo photoInfo = new VLOTimelinePhotoInfo();
                    photoInfo.count = photoCnt;
                    photoInfo.photoIds = (ArrayList<String>) photoIdList;
                    photos = VLOJson.toJson(photoInfo);

                    text = oneCell.getContents().getText();
                    // A photo cell's missing text is stored as an empty string.
                    if(text == null) {
                        text = "";
                    }

                    cell = new VLOPhotoLog();
                    ((VLOPhotoLog) cell).count = photoInfo.count;
                    ((VLOPhotoLog) cell).photos = (ArrayList<VLOPhoto>) photos1;
                    ((VLOPhotoLog) cell).text = text;
                } else if (type != null && type.equals("text")) {
                    cellType = VLOLog.VLOLogType.VLOLogTypeText;
                    stickerName = "";
                    if(oneCell.getContents() != null) {
                        text = oneCell.getContents().getText();
                        stickerName = oneCell.getContents().getStickerName();
                        if(oneCell.getContents().getStickerImage() != null) {
                            stickerURL = oneCell.getContents().getStickerImage().getPath();
                        }
                    }

                    cell = new VLOTextLog();
                    ((VLOTextLog) cell).text = text;
                    ((VLOTextLog) cell).sticker = new VLOSticker(stickerName);
                    ((VLOTextLog) cell).sticker.stickerURL = stickerURL;
                } else if (type != null && type.equals("map")) {
                    cellType = VLOLog.VLOLogType.VLOLogTypeMap;
                    if(oneCell.getContents() != null) {
                        text = oneCell.getContents().getText();
                        mapZoom = (float) oneCell.getContents().getZoom();
                        mapCaption = oneCell.getContents().getCaption();
                    }

                    cell = new VLOMapLog();
                    ((VLOMapLog) cell).text = text;
                    ((VLOMapLog) cell).zoom = mapZoom;
                    ((VLOMapLog) cell).caption = mapCaption;
                } else if (type != null && type.equals("title")) {
                    cellType = VLOLog.VLOLogType.VLOLogTypeTitle;
                    if(oneCell.getContents() != null) {
                        text = oneCell.getContents().getText();
                    }

                    cell = new VLOTitleLog();
                    ((VLOTitleLog) cell).text = text;
                } else if (type != null && type.equals("route")) {
                    cellType = VLOLog.VLOLogType.VLOLogTypeRoute;
                    // A missing transport type is passed to typeOf as an empty string.
                    if (oneCell.getContents().getTransportType() == null) {
                        routeTrans = VLORouteLog.typeOf("");
                    } else {
                        routeTrans = VLORouteLog.typeOf(oneCell.getContents().getTransportType());
                    }

                    routeType = oneCell.getContents().getRouteType();
                    List<NodeEntity> nodes = oneCell.getContents().getNodes();
                    List<VLORouteNode> nodeList = new ArrayList<>();
                    if(nodes == null) {
                        // no nodes from the server: build a node pair from the cell's poi
                        VLORouteNode node = new VLORouteNode();
                        node.place =  VLOJson.fromVLOPlaceJson(poiString);
                        node.date = date;
                        node.displayTime = displayTime;
                        node.timezone = VLOJson.fromVLOTimezoneJson(timezoneString);
                        node.hasTime = hasTime ? 1 : 0;

                        VLORouteNode imsi = new VLORouteNode();
                        {
                            VLOPlace place = VLOJson.fromVLOPlaceJson(poiString);
                            if (place != null) { place.name = "SOMEWHERE"; }
                            imsi.place = place;
                        }
                        imsi.date = node.date;
                        imsi.displayTime = node.displayTime;
                        imsi.timezone = node.timezone;
                        imsi.hasTime = node.hasTime;

                        // The placeholder copy named SOMEWHERE goes before the real place for
                        // arrival routes and after it for every other route type.
                        if (routeType == VLORouteLog.VLORouteLogType.VLORouteLogTypeArrival.ordinal()) {
                            nodeList.add(imsi);
                            nodeList.add(node);
                        } else {
                            nodeList.add(node);
                            nodeList.add(imsi);
                        }
                    } else {
                        if(nodes != null) {
                            // Null entries in the server's node list are skipped.
                            for (NodeEntity oneItem : nodes) {
                                if(oneItem != null) {
                                    VLORouteNode node = new VLORouteNode(oneItem);
                                    nodeList.add(node);
                                }
                            }
                        }
                    }


                    List<VLORouteNode> nodeStringList = new ArrayList<>();
                    for (VLORouteNode node : nodeList) {
                        nodeStringList.add(node);
                    }

                    nodeStrings = VLOJson.toJson(nodeStringList);

                    cell = new VLORouteLog();
                    ((VLORouteLog) cell).nodes = (ArrayList<VLORouteNode>) nodeList;
                }

                if (cell != null) {

                    // Each built cell carries the stored fields plus the server's insert version,
                    // like count, like state and watch flag.
                    cell.user = getUser(userId);
                    cell.type = cellType;
                    cell.travelId = travelId;
                    cell.timelineId = cellId;
                    cell.previousCellId = previousCellId;
                    cell.date = date;
                    cell.displayTime = displayTime;
                    cell.hasTime = hasTime ? 1 : 0;
                    cell.place = VLOJson.fromVLOPlaceJson(poiString);
                    cell.syncedVersion = oneCell.getInsertVersion();
                    cell.timezone = VLOJson.fromVLOTimezoneJson(timezoneString);
                    cell.likeCount = oneCell.getLikeCount();
                    cell.isLiked = oneCell.isLike();
                    cell.isFromWatch = oneCell.isWatch();

                    VLOInsertDiffFromServer temp = new VLOInsertDiffFromServer();
                    temp.previousId = previousCellId;
                    temp.log = cell;
                    resultList.add(temp);
                }

                {
                    // As in insertTimelineCell, rows at or after the chosen position move down one
                    // before the server cell takes that position.
                    query = "SELECT timeline_id, order_no FROM timeline WHERE travel_id = ? AND order_no >= ?";
                    Cursor cursor = db.query(query, travelId, String.valueOf(order));

                    while (cursor.moveToNext()) {
                        query = "UPDATE timeline SET order_no = order_no + 1 WHERE timeline_id = ?";
                        db.execute(query, getString(cursor, "timeline_id"));
                    }
                    cursor.close();
                }

                {
                    // Server cells are stored with is_synced 1 so they are not sent back, and with
                    // is_deleted 0. is_updated is carried over from a replaced local row, so a
                    // pending local change is still sent later. like_users holds the author's id
                    // when the server marks the cell liked.
                    query = "INSERT INTO timeline (timeline_id, travel_id, ancestor_id, user_id, created_at, order_no, date, has_time, type, photos, poi, text, map_zoom, map_caption, sticker_name, sticker_url, route_trans, route_nodes, timezone, display_time, route_type, like_count, like_users, is_synced, is_deleted, is_from_watch, is_updated) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                    db.execute(query,
                          cellId, travelId, ancestorId, userId, VLODate.getMillisNow(), order, VLODate.getMillis(date), hasTime, cellType.ordinal(),
                          photos, poiString, text, (double) mapZoom, mapCaption, stickerName, stickerURL,
                          routeTrans, nodeStrings, timezoneString, VLODate.getMillis(displayTime),
                          routeType, cell.likeCount, cell.isLiked ? userId : "", 1, 0
                          , cell.isFromWatch ? 1 : 0, isUpdated ? 1 : 0
                    );

                    Logger.i("timelineId : " + cellId);
                }
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return resultList;
    }

    @Override
    public List<Object> deleteTimelineSyncDiff(List<LogEntity> diff) {
        List<Object> resultList;
        BriteDatabase.Transaction transaction = db.newTransaction();

        // A null diff returns null after ending the transaction just opened.
        if (diff == null) {
            resultList = null;
            transaction.end();
            return resultList;
        }

        try {
            resultList = new ArrayList<>();

            for (LogEntity oneCell : diff) {
                String ancestorId = oneCell.getAncestorCellId();
                String cellId = oneCell.getCellId();

                // Applies server deletions. Each cell that exists locally, live or flagged, is
                // hard-deleted after the later positions close up, and a VLODeleteDiffFromServer
                // describing it is returned. Unknown ids are skipped.
                if (intForQuery(db.query("SELECT count(*) FROM timeline WHERE timeline_id = ?", cellId)) == 0
                      ) {
                    continue;
                }

                {
                    String travelId = stringForQuery(db.query("SELECT travel_id FROM timeline WHERE timeline_id = ?", cellId));
                    int order = intForQuery(db.query("SELECT order_no FROM timeline WHERE timeline_id = ?", cellId));
                    String query = "SELECT timeline_id, order_no FROM timeline WHERE travel_id = ? AND order_no > ?";
                    Cursor cursor = db.query(query, travelId, String.valueOf(order));

                    while (cursor.moveToNext()) {
                        query = "UPDATE timeline SET order_no = order_no - 1 WHERE timeline_id = ?";
                        db.execute(query, getString(cursor, "timeline_id"));
                    }
                    cursor.close();

                    query = "DELETE FROM timeline WHERE timeline_id = ?";
                    db.execute(query, cellId);

                    VLODeleteDiffFromServer temp = new VLODeleteDiffFromServer();
                    temp.ancestorId = ancestorId;
                    temp.cellId = cellId;
                    temp.deletedVersion = String.valueOf(oneCell.getDeleteVersion());

                    // The deleting user's name is filled only when that user is stored locally.
                    String userId = String.valueOf(oneCell.getUserId());
                    if(userId != null) {
                        VLOUser user = this.getUser(userId);
                        if(user != null) {
                            temp.userName = user.userName;
                        }
                    }


                    temp.setLogType(oneCell.getType());
                    if(temp.logType == VLOLog.VLOLogType.VLOLogTypePhoto) {
                        // For photo cells, a non-zero server count is passed on; a zero count
                        // leaves photoCount at the object's default.
                        int photoCnt = oneCell.getContents().getCount();
                        if(photoCnt != 0) {
                            temp.photoCount = photoCnt;
                        }
                    }

                    resultList.add(temp);
                }
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return resultList;
    }

    public void dropAllTables() {
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {

            // DROP TABLE without IF EXISTS fails on a missing table, and that failure rolls back
            // the drops already done in this transaction, so all six tables must exist.
            db.execute("DROP TABLE auth");

            db.execute("DROP TABLE photo");

            db.execute("DROP TABLE sync");

            db.execute("DROP TABLE timeline");

            db.execute("DROP TABLE travel");

            db.execute("DROP TABLE user");

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    public void initTables() {
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {

            // Only photo, timeline and travel have primary keys. auth, user and sync depend on
            // this class's count-then-insert-or-update pattern for one row per account, user and
            // travel.
            db.execute("CREATE TABLE IF NOT EXISTS auth (user_id TEXT,created_at DATETIME DEFAULT CURRENT_TIMESTAMP, user_name TEXT, user_email TEXT, profile_photo_id TEXT, description TEXT, display_name TEXT, access_token TEXT, refresh_token TEXT);");

            db.execute("CREATE TABLE IF NOT EXISTS photo (photo_id TEXT PRIMARY KEY, created_at DATETIME DEFAULT CURRENT_TIMESTAMP, image_name TEXT, photo_server_id TEXT, server_url TEXT, server_path TEXT, meta_is_cropped BOOL DEFAULT 0, meta_crop_x DOUBLE, meta_crop_y DOUBLE, meta_crop_width DOUBLE, meta_crop_height DOUBLE, photo_user_id TEXT, photo_status INTEGER DEFAULT 0);");

            db.execute("CREATE TABLE IF NOT EXISTS sync (travel_id TEXT, version INTEGER DEFAULT 0);");

            // Timeline flags default to 0, so rows inserted without them count as live, unsent and
            // not updated. created_at falls back to CURRENT_TIMESTAMP when an insert omits it,
            // while the other date columns receive epoch milliseconds from the code.
            db.execute("CREATE TABLE IF NOT EXISTS timeline (timeline_id TEXT PRIMARY KEY, travel_id TEXT, ancestor_id TEXT, created_at DATETIME DEFAULT CURRENT_TIMESTAMP, order_no INTEGER, date DATETIME, has_time INTEGER, type INTEGER, photos TEXT, poi TEXT, text TEXT, map_zoom DOUBLE, map_caption TEXT, sticker_name TEXT, sticker_url TEXT, route_trans INTEGER, route_nodes TEXT, timezone TEXT, display_time DATETIME, route_type INTEGER, is_synced INTEGER DEFAULT 0, is_deleted INTEGER DEFAULT 0, is_updated INTEGER DEFAULT 0, user_id TEXT, like_count INTEGER, like_users TEXT, is_from_watch INTEGER);");

            // has_date defaults to 1, while insertTravel and updateTravel always write it as 1 or
            // 0.
            db.execute("CREATE TABLE IF NOT EXISTS travel (travel_id TEXT PRIMARY KEY, created_at DATETIME DEFAULT CURRENT_TIMESTAMP, privacy_type INTEGER, privacy_set_user_id TEXT, user_id TEXT, server_id TEXT, tags TEXT, like_count INTEGER, title TEXT, start_date DATETIME, end_date DATETIME, photo_id TEXT, synced INTEGER, update_time TEXT, travel_url TEXT, timezone TEXT, has_date INTEGER DEFAULT 1, is_walkthrough INTEGER, is_deleted INTEGER);");

            db.execute("CREATE TABLE IF NOT EXISTS user (created_at DATETIME DEFAULT CURRENT_TIMESTAMP, user_id TEXT,user_name TEXT, user_email TEXT, profile_photo_id TEXT, description TEXT, display_name TEXT);");

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }
}
