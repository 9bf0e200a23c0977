/*
 * Represents one travel and builds it from four kinds of server response, from a local database
 * row, or from a title, dates and cover photo. The server constructors pass numeric timestamps
 * through reviseTimeDigit and map privacy code 2 to private and any other code to public. They
 * also copy users, tags and country codes into lists. genTravel derives a local id from the
 * travel's contents. haveToSync and haveToPhotoSync decide from serverId and the cover image's
 * server fields whether upload work remains. Parceling is delegated to VLOTravelParcelablePlease,
 * which writes and reads the fields in one fixed order.
 */
package com.evdeto.volo.repository.data.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOJson;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.local.sqlbrite.Db;
import com.evdeto.volo.repository.remote.entity.SearchListEntity;
import com.evdeto.volo.repository.remote.entity.TravelEntity;
import com.evdeto.volo.repository.remote.entity.common.CountryEntity;
import com.evdeto.volo.repository.remote.entity.travels.TravelsTopStoryEntity;
import com.evdeto.volo.repository.remote.entity.travels.UsersMeAuthorsEntity;

import java.util.ArrayList;
import java.util.Arrays;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.joda.time.DateTime;

@ParcelablePlease
public class VLOTravel extends BaseModel {

    /**
     * Privacy setting carrying the numeric code the server responses and the privacy_type column
     * use: 1 for public and 2 for private. getType returns that code.
     */
    public enum VLOTravelPrivacyType {
        VLOTravelPrivacyPublicType(1),
        VLOTravelPrivacyPrivateType(2);

        private int value;

        VLOTravelPrivacyType(int value) {
            this.value = value;
        }

        public int getType() {
            return this.value;
        }
        
    }

    /**
     * Authors of the travel. The TravelEntity and SearchListEntity constructors leave this null
     * when the response has no users, and the database-row constructor never sets it.
     */
    public ArrayList<VLOUser> users;

    public String userId;
    /**
     * travelId holds the server's tid or the travel_id column. serverId holds the server id as
     * text, and an empty serverId makes haveToSync return true.
     */
    public String travelId;
    public String serverId;
    public String title;
    public DateTime startDate;
    public DateTime endDate;
    public VLOTimezone timezone;

    public DateTime updatedAt;
    public DateTime createdAt;

    /**
     * ISO country codes taken from the response's country list. Three server constructors set it
     * to an empty list rather than null when the response has none.
     */
    public ArrayList<String> nations;

    public VLOPhoto coverImage;    
    public String url;
    public ArrayList<String> tags;
    public int likeCount;
    public VLOTravelPrivacyType privacyType;
    public String privacyUserId;
    public boolean hasDate;
    
    /**
     * Read from the synced column, where 1 means true, and carried through parcels.
     */
    public boolean isSynced;

    /**
     * isUntrackedAtServer and isViewMode are set by no constructor here and only travel through
     * parcels.
     */
    public boolean isUntrackedAtServer;

    public boolean isViewMode;

    public String firstText;

    public VLOTravel() {
        super();
    }

    /**
     * Creates a travel from locally entered values. Privacy defaults to public, and the ids, users
     * and timestamps stay null.
     */
    public VLOTravel(String title, DateTime startDate, DateTime endDate, VLOPhoto coverImage) {
        super();
        
        this.title = title;
        this.startDate = startDate;
        this.endDate = (endDate == null) ? null : endDate;
        this.coverImage = coverImage;
        
        this.privacyType = VLOTravelPrivacyType.VLOTravelPrivacyPublicType;
    }

    /**
     * Converts an author-list entry whose timestamps are numbers. Each timestamp goes through
     * reviseTimeDigit, so values in seconds and in milliseconds both end up as milliseconds.
     * Without a privacy object, privacyType stays null.
     */
    public VLOTravel(UsersMeAuthorsEntity.TravelEntity authorsEntity) {
        this.startDate = new DateTime(reviseTimeDigit(authorsEntity.startDate));
        this.endDate = new DateTime(reviseTimeDigit(authorsEntity.endDate));
        this.updatedAt = new DateTime(reviseTimeDigit(authorsEntity.updatedAt));
        this.createdAt = new DateTime(reviseTimeDigit(authorsEntity.createdAt));
        this.coverImage = new VLOPhoto(authorsEntity.coverImage);
        this.url = authorsEntity.url;
        this.tags = authorsEntity.tags;
        this.serverId = String.valueOf(authorsEntity.id);
        this.travelId = authorsEntity.tid;
        this.userId = authorsEntity.userId;
        this.title = authorsEntity.title;
        this.timezone = new VLOTimezone(authorsEntity.timezone);
        this.hasDate = authorsEntity.hasDate;
        this.likeCount = authorsEntity.like;

        // The entry's users list is read without a null check, so it must be non-null here.
        this.users = new ArrayList<>();
        for(int i=0; i<authorsEntity.users.size(); i++){
            VLOUser user = new VLOUser(authorsEntity.users.get(i));
            this.users.add(user);
        }

        if (authorsEntity.privacy != null) {
            if (authorsEntity.privacy.getType() == 2) {
                this.privacyType = VLOTravelPrivacyType.VLOTravelPrivacyPrivateType;
            } else {
                this.privacyType = VLOTravelPrivacyType.VLOTravelPrivacyPublicType;
            }

            this.privacyUserId = authorsEntity.privacy.getUserId();
        }
    }

    /**
     * Converts a travel response whose numbers arrive as strings. startDate is parsed
     * unconditionally, so it must hold digits. An empty or "0" createdAt or updatedAt, and an
     * empty endDate, become the epoch, DateTime(0).
     */
    public VLOTravel(TravelEntity entity) {

        this.title = entity.title;
        this.serverId = entity.id;
        this.travelId = entity.tid;
        this.userId = entity.userId;
        this.hasDate = Boolean.parseBoolean(entity.hasDate);
        this.startDate = new DateTime(reviseTimeDigit(Long.parseLong(entity.startDate)));
        this.createdAt = (TextUtils.isEmpty(entity.createdAt) || entity.createdAt.equals("0")) ? new DateTime(0) : new DateTime(reviseTimeDigit(Long.parseLong(entity.createdAt)));
        this.updatedAt = (TextUtils.isEmpty(entity.updatedAt) || entity.updatedAt.equals("0")) ? new DateTime(0) : new DateTime(reviseTimeDigit(Long.parseLong(entity.updatedAt)));
        this.endDate = (TextUtils.isEmpty(entity.endDate)) ? new DateTime(0) : new DateTime(reviseTimeDigit(Long.parseLong(entity.endDate)));
        this.coverImage = new VLOPhoto(entity.coverImage);
        this.firstText = entity.firstText;

        this.userId = entity.userId;

        if(entity.users != null) {
            this.users = new ArrayList<>();
            for(int i=0; i<entity.users.size(); i++){
                VLOUser user = new VLOUser(entity.users.get(i));
                this.users.add(user);
            }
        }

        // insert user for disabled users
        if(entity.deletedUsers != null && entity.deletedUsers.size() > 0){
            // Deleted authors are written to local storage through setUser and are not added to
            // users.
            for(int i = 0; i < entity.deletedUsers.size(); i++){
                VLOUser user = new VLOUser(entity.deletedUsers.get(i));
                VoloApplication.getVloLocalStorage().setUser(user);
            }
        }

        this.tags = entity.tags;

        // A missing tag list becomes an empty list, so later code can iterate tags without a null
        // check.
        if (this.tags == null)
            this.tags = new ArrayList<>();

        this.timezone = new VLOTimezone(entity.timezone);
        this.likeCount = entity.like;

        if(Integer.valueOf(entity.id) == 950){
            Logger.i("LIKE_COUNT_TEST TravelEntity : " + entity.like);
        }

        this.url = entity.url;
        if (entity.privacy != null) {
            // Code 2 means private, and any other code falls back to public. privacyUserId is
            // copied in both cases.
            if (entity.privacy.type == 2) {
                this.privacyType = VLOTravelPrivacyType.VLOTravelPrivacyPrivateType;
            } else {
                this.privacyType = VLOTravelPrivacyType.VLOTravelPrivacyPublicType;
            }
            this.privacyUserId = entity.privacy.userId;
        }

        nations = new ArrayList<>();
        if(entity.countries != null) {
            for(int i=0; i<entity.countries.size(); i++){
                String nation = entity.countries.get(i).isoCountryCode;
                nations.add(nation);
            }
        }
    }

    /**
     * Converts a top-story entry. Every timestamp goes through reviseTimeDigit, and users and
     * nations are always non-null lists here.
     */
    public VLOTravel(TravelsTopStoryEntity travelsTopStoryEntity) {
        this.startDate = new DateTime(reviseTimeDigit(travelsTopStoryEntity.startDate));
        this.endDate = new DateTime(reviseTimeDigit(travelsTopStoryEntity.endDate));
        this.updatedAt = new DateTime(reviseTimeDigit(travelsTopStoryEntity.updatedAt));
        this.createdAt = new DateTime(reviseTimeDigit(travelsTopStoryEntity.createdAt));
        this.coverImage = new VLOPhoto(travelsTopStoryEntity.coverImage);
        this.url = travelsTopStoryEntity.url;
        this.tags = travelsTopStoryEntity.tags;
        this.serverId = String.valueOf(travelsTopStoryEntity.id);
        this.travelId = travelsTopStoryEntity.tid;
        this.userId = travelsTopStoryEntity.userId;
        this.title = travelsTopStoryEntity.title;
        this.timezone = new VLOTimezone(travelsTopStoryEntity.timezone);
        this.hasDate = travelsTopStoryEntity.hasDate;
        this.likeCount = travelsTopStoryEntity.like;

        this.firstText = travelsTopStoryEntity.getFirstText();

        this.nations = new ArrayList<>();
        if(travelsTopStoryEntity.getCountries() != null) {
            for(int i=0; i<travelsTopStoryEntity.getCountries().size(); i++){
                String nation = ((CountryEntity) travelsTopStoryEntity.getCountries().get(i)).getIsoCountryCode();
                this.nations.add(nation);
            }
        }

        this.users = new ArrayList<>();
        if(travelsTopStoryEntity.users != null) {
            for(int i = 0; i< travelsTopStoryEntity.users.size(); i++){
                VLOUser user = new VLOUser(travelsTopStoryEntity.users.get(i));
                this.users.add(user);
            }
        }
        if (travelsTopStoryEntity.privacy != null) {
            if (travelsTopStoryEntity.privacy.getType() == 2) {
                this.privacyType = VLOTravelPrivacyType.VLOTravelPrivacyPrivateType;
            } else {
                this.privacyType = VLOTravelPrivacyType.VLOTravelPrivacyPublicType;
            }

            this.privacyUserId = travelsTopStoryEntity.privacy.getUserId();
        }
    }

    /**
     * Mirrors the TravelEntity constructor field for field, reading through SearchListEntity
     * getters. The same date, deleted-user, tag and privacy rules apply.
     */
    public VLOTravel(SearchListEntity searchListEntity) {

        this.title = searchListEntity.getTitle();
        this.serverId = searchListEntity.getId();
        this.travelId = searchListEntity.getTid();
        this.userId = searchListEntity.getUserId();
        this.hasDate = searchListEntity.isHasDate();
        this.startDate = new DateTime(reviseTimeDigit(Long.parseLong(searchListEntity.getStartDate())));
        this.createdAt = (TextUtils.isEmpty(searchListEntity.getCreatedAt()) || searchListEntity.getCreatedAt().equals("0")) ? new DateTime(0) : new DateTime(reviseTimeDigit(Long.parseLong(searchListEntity.getCreatedAt())));
        this.updatedAt = (TextUtils.isEmpty(searchListEntity.getUpdatedAt()) || searchListEntity.getUpdatedAt().equals("0")) ? new DateTime(0) : new DateTime(reviseTimeDigit(Long.parseLong(searchListEntity.getUpdatedAt())));
        this.endDate = (TextUtils.isEmpty(searchListEntity.getEndDate())) ? new DateTime(0) : new DateTime(reviseTimeDigit(Long.parseLong(searchListEntity.getEndDate())));
        this.coverImage = new VLOPhoto(searchListEntity.coverImage);

        this.userId = searchListEntity.getUserId();

        if(searchListEntity.users != null) {
            this.users = new ArrayList<>();
            for(int i=0; i<searchListEntity.users.size(); i++){
                VLOUser user = new VLOUser(searchListEntity.users.get(i));
                this.users.add(user);
            }
        }

        // insert user for disabled users
        if(searchListEntity.deletedUsers != null && searchListEntity.deletedUsers.size() > 0){
            for(int i = 0; i < searchListEntity.deletedUsers.size(); i++){
                VLOUser user = new VLOUser(searchListEntity.deletedUsers.get(i));
                VoloApplication.getVloLocalStorage().setUser(user);
            }
        }

        this.tags = (ArrayList<String>) searchListEntity.tags;

        if (this.tags == null)
            this.tags = new ArrayList<>();

        this.timezone = new VLOTimezone(searchListEntity.getTimezone());
        this.likeCount = searchListEntity.like;

        if(Integer.valueOf(searchListEntity.getId()) == 950){
            Logger.i("LIKE_COUNT_TEST TravelEntity : " + searchListEntity.like);
        }

        this.url = searchListEntity.getUrl();
        if (searchListEntity.privacy != null) {
            if (searchListEntity.privacy.type == 2) {
                this.privacyType = VLOTravelPrivacyType.VLOTravelPrivacyPrivateType;
            } else {
                this.privacyType = VLOTravelPrivacyType.VLOTravelPrivacyPublicType;
            }
            this.privacyUserId = searchListEntity.privacy.userId;
        }

        nations = new ArrayList<>();
        if(searchListEntity.countries != null) {
            for(int i=0; i<searchListEntity.countries.size(); i++){
                String nation = searchListEntity.countries.get(i).isoCountryCode;
                nations.add(nation);
            }
        }
    }

    /**
     * Rebuilds a travel from a joined database row, with VLOPhoto reading the cover photo columns
     * from the same cursor. Dates are stored as millisecond longs, and has_date and synced hold 1
     * for true.
     */
    public VLOTravel(Cursor cursor) {
        super();

        VLOPhoto coverImage = new VLOPhoto(cursor);

        this.travelId = Db.getString(cursor, "travel_id");
        this.userId = Db.getString(cursor, "user_id");
        this.serverId = Db.getString(cursor, "server_id");

        this.title = Db.getString(cursor, "title");

        this.startDate = VLODate.getDateTimeWithMillis(Db.getLong(cursor, "start_date"));
        this.endDate = VLODate.getDateTimeWithMillis(Db.getLong(cursor, "end_date"));
        this.hasDate = (Db.getInt(cursor, "has_date") == 1) ? true : false;

        this.isSynced = (Db.getInt(cursor, "synced") == 1) ? true : false;

        this.url = Db.getString(cursor, "travel_url");
        this.createdAt = VLODate.getDateTimeWithMillis(Db.getLong(cursor, "created_at"));
        // A stored timezone is JSON. When the column is null, the device's current timezone from
        // VLODate is used instead.
        if(Db.getString(cursor, "timezone") != null){
            this.timezone = VLOJson.fromVLOTimezoneJson(Db.getString(cursor, "timezone"));
        }else{
            this.timezone = new VLOTimezone(VLODate.getTimeZone());
        }
        // Tags are stored joined by ';'. For example, ";a;b" splits into "", "a", "b", and the
        // leading blank is dropped, giving [a, b]. A null column gives an empty list, while an
        // empty string leaves tags null.
        if(Db.getString(cursor, "tags") != null){
            String tagRaw = Db.getString(cursor, "tags");
            if(!TextUtils.isEmpty(tagRaw)) {
                this.tags = new ArrayList<>(Arrays.asList(tagRaw.split(";")));
                if(TextUtils.isEmpty(this.tags.get(0)))
                    this.tags.remove(0);
            }
        }else this.tags = new ArrayList<>();

        this.likeCount = Db.getInt(cursor, "like_count");

        this.coverImage = coverImage;
        
        // Zero or negative values are treated as public. A value of 2 gives private, and every
        // other value gives public.
        int privacyType = Db.getInt(cursor, "privacy_type");
        if (privacyType <= 0) {
            privacyType = 1; // default is public type.
        }
        if (privacyType == 2) {
            this.privacyType = VLOTravelPrivacyType.VLOTravelPrivacyPrivateType;
        } else {
            this.privacyType = VLOTravelPrivacyType.VLOTravelPrivacyPublicType;
        }

        this.privacyUserId = Db.getString(cursor, "privacy_set_user_id");
    }

    /**
     * Builds a local id by concatenating the title, start and end millis, cover photo id and the
     * current time, hashing the result with VLOUtility.getHashWithString and appending "_travel".
     * Because the current time is included, calls made at different milliseconds give different
     * ids for the same content. coverImage must be non-null, because its photoId is read without a
     * check.
     */
    public String genTravel() {

        StringBuffer travelContents = new StringBuffer();

        if (this.title != null && !this.title.equals(""))
            travelContents.append(this.title);

        if (this.startDate != null) {
            travelContents.append(String.format("%d", VLODate.getMillis(this.startDate)));
        }

        if (this.endDate != null) {
            travelContents.append(String.format("%d", VLODate.getMillis(this.endDate)));
        }

        if (this.coverImage.photoId != null && !this.coverImage.photoId.equals(""))
        travelContents.append (this.coverImage.photoId);

        // 특수한 값 하나 넣어줌
        travelContents.append(VLODate.getMillisNow());

        String hashedString = VLOUtility.getHashWithString(travelContents.toString());

        return hashedString + "_travel";

    }

    /**
     * Returns true only when travelId contains "walkthrough". A null travelId gives false.
     */
    public boolean isWalkthrough() {
        return travelId != null ? travelId.contains("walkthrough") : false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOTravelParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Creates an empty travel through the no-argument constructor and lets
     * VLOTravelParcelablePlease fill the fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<VLOTravel> CREATOR = new Parcelable.Creator<VLOTravel>() {
        public VLOTravel createFromParcel(Parcel source) {
            VLOTravel target = new VLOTravel();
            VLOTravelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLOTravel[] newArray(int size) {
            return new VLOTravel[size];
        }
    };

    // Normalizes a timestamp to 13 digits (milliseconds).
    private long reviseTimeDigit(long time) {

        // Counts the decimal digits and scales by the power of ten that brings the count to 13.
        // For example, 1500000000 (10 digits, seconds) is multiplied by 1000 to give
        // 1500000000000, and a 16-digit value is divided by 1000. Zero stays zero, and a minus
        // sign is counted as a digit.
        int digit = String.valueOf(time).length();

        int tmp = 13 - digit;

        if (tmp > 0) {
            // Math.pow returns a double, so the product passes through double precision before the
            // cast back to long.
            return (long)(time * Math.pow(10, tmp));
        }

        return (long) (time / Math.pow(10, -tmp));
    }

    /**
     * Returns true when the travel has no server id yet or its cover image
     * has not been uploaded to the server.
     */
    public boolean haveToSync() {
        VLOLogger.i("hatti.sync.addtravel", "@" + this.title + " : " + this.serverId);
        // This check only logs. The result depends on serverId and the cover image alone.
        if (!this.isSynced) {
            // not synced
            VLOLogger.e("hatti.sync.addtravel", "@sync isSynced is false");

        }
        if (TextUtils.isEmpty(this.serverId)) {
            VLOLogger.e("hatti.sync.addtravel", "@sync server id is null");
            return true;
        }
        // A travel with no cover image counts as needing sync.
        if (this.coverImage == null) {
            VLOLogger.e("hatti.sync.addtravel", "@sync instance(coverImage) is null");
            return true;
        } else {
            if (TextUtils.isEmpty(this.coverImage.serverId) || TextUtils.isEmpty(this.coverImage.serverPath)) {
                VLOLogger.e("hatti.sync.addtravel", "@sync coverImage.serverId is null");
                return true;
            }
        }

        VLOLogger.e("hatti.sync.addtravel", "@sync nothing");
        return false;
    }

    /**
     * Returns true only when the cover image has a local imageName but lacks a server id or server
     * path. No cover image, or a cover image without an imageName, gives false.
     */
    public boolean haveToPhotoSync() {
        if (this.coverImage != null) {
            if (TextUtils.isEmpty(this.coverImage.imageName))
                return false;

            if (TextUtils.isEmpty(this.coverImage.serverId) || TextUtils.isEmpty(this.coverImage.serverPath)) {
                return true;
            }
        }

        return false;
    }
}
