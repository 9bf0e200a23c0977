/*
 * Builds one user model from a database cursor row, four kinds of remote entity or a JSON object,
 * and carries it across a Parcel. The entity constructors turn each null or empty string into "",
 * and the cursor constructor also falls back from displayName to userName. Parceling relies on the
 * static vloPhotoMap shared by all instances. writeToParcel puts the profile photo in the map
 * under getPKHash and writes only that key, and the Parcel constructor removes it again. So the
 * photo only comes back when the parcel is read in the same process after the write.
 */
package com.evdeto.volo.repository.data.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evdeto.volo.repository.local.sqlbrite.Db;
import com.evdeto.volo.repository.remote.entity.SearchListEntity;
import com.evdeto.volo.repository.remote.entity.TravelEntity;
import com.evdeto.volo.repository.remote.entity.common.UserDateLongTypeEntity;
import com.evdeto.volo.repository.remote.entity.common.UserEntity;

import java.util.HashMap;
import java.util.Map;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class VLOUser extends BaseModel {

    /**
     * Kept as a string; the entity constructors convert the id with String.valueOf, so an id of 42
     * becomes "42".
     */
    public String userId;
    public String userName;
    public String userDescription;
    /**
     * Only the cursor constructor falls back to userName when this is empty; the entity
     * constructors leave "" and the JSON constructor copies the value as given.
     */
    public String displayName;
    public String email;
    /**
     * None of the data constructors set this, only the Parcel constructor, but every parcel writes
     * and reads it.
     */
    public String password;
    public VLOPhoto profileImage;

    /**
     * No data constructor sets this; it survives parceling as an int, 1 for true and 0 for false.
     */
    public boolean isViewMode;

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public VLOUser createFromParcel(Parcel source) {
            return new VLOUser(source);
        }

        @Override
        public VLOUser[] newArray(int size) {
            return new VLOUser[size];
        }
    };

    /**
     * Static and shared by every instance; an entry lives from a writeToParcel call until the
     * matching Parcel constructor removes it, and a key with no entry reads back as a null photo.
     */
    public static Map<Long, VLOPhoto> vloPhotoMap = new HashMap<>();

    public VLOUser() {
    }

    /**
     * Reads five columns by name through Db.getString; userId and email are kept exactly as read,
     * while name, description and displayName are normalized to "". VLOPhoto builds the profile
     * photo from the same cursor row.
     */
    public VLOUser(Cursor cursor) {
        if (cursor == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        String description = Db.getString(cursor, "description");
        String displayName = Db.getString(cursor, "display_name");
        String name= Db.getString(cursor, "user_name");
        String id= Db.getString(cursor, "user_id");
        String email= Db.getString(cursor, "user_email");

        this.userId = id;
        this.email = email;
        this.userName = TextUtils.isEmpty(name) ? "":name;
        this.userDescription = TextUtils.isEmpty(description)?"":description;
        this.displayName = TextUtils.isEmpty(displayName)?"":displayName;
        // The fallback runs after normalizing: display_name "" and user_name "kim" give
        // displayName "kim", and if both are empty both end up "".
        if(TextUtils.isEmpty(displayName)) this.displayName = this.userName;
        this.profileImage = new VLOPhoto(cursor);
    }

    /**
     * Same mapping as the other entity constructors: a null entity is rejected with
     * IllegalArgumentException, empty strings become "", and profileImage stays null when the
     * entity has no image; otherwise VLOPhoto receives this user together with the image data.
     */
    public VLOUser(SearchListEntity.UsersEntity entity) {
        if (entity == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        this.userId = String.valueOf(entity.id);
        this.userName = TextUtils.isEmpty(entity.name) ? "":entity.name;
        this.email = TextUtils.isEmpty(entity.email) ? "":entity.email;
        this.userDescription = TextUtils.isEmpty(entity.description) ? "":entity.description;
        this.displayName = TextUtils.isEmpty(entity.displayName) ? "":entity.displayName;
        if(entity.profileImage != null){
            this.profileImage = new VLOPhoto(this,entity.profileImage);
        }
    }

    public VLOUser(TravelEntity.UsersEntity entity) {
        if (entity == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        this.userId = String.valueOf(entity.id);
        this.userName = TextUtils.isEmpty(entity.name) ? "":entity.name;
        this.email = TextUtils.isEmpty(entity.email) ? "":entity.email;
        this.userDescription = TextUtils.isEmpty(entity.description) ? "":entity.description;
        this.displayName = TextUtils.isEmpty(entity.displayName) ? "":entity.displayName;
        if(entity.profileImage != null){
            this.profileImage = new VLOPhoto(this,entity.profileImage);
        }
    }

    public VLOUser(UserEntity entity) {
        if (entity == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        this.userId = String.valueOf(entity.getId());
        this.userName = TextUtils.isEmpty(entity.getName()) ? "":entity.getName();
        this.email = TextUtils.isEmpty(entity.getEmail()) ? "":entity.getEmail();
        this.userDescription = TextUtils.isEmpty(entity.getDescription()) ? "":entity.getDescription();
        this.displayName = TextUtils.isEmpty(entity.getDisplayName()) ? "":entity.getDisplayName();
        if(entity.getProfileImage() != null){
            this.profileImage = new VLOPhoto(this,entity.getProfileImage());
        }
    }

    public VLOUser(UserDateLongTypeEntity entity) {
        if (entity == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        this.userId = String.valueOf(entity.getId());
        this.userName = TextUtils.isEmpty(entity.getName()) ? "":entity.getName();
        this.email = TextUtils.isEmpty(entity.getEmail()) ? "":entity.getEmail();
        this.userDescription = TextUtils.isEmpty(entity.getDescription()) ? "":entity.getDescription();
        this.displayName = TextUtils.isEmpty(entity.getDisplayName()) ? "":entity.getDisplayName();
        if(entity.getProfileImage() != null){
            this.profileImage = new VLOPhoto(this,entity.getProfileImage());
        }
    }


    /**
     * Unlike the other constructors this has no null check and no normalizing. getString throws
     * JSONException for a missing key, which is caught and printed, so fields before that key keep
     * their values and the rest stay null: without "displayName", userId, userName and email are
     * set while displayName, userDescription and profileImage stay null.
     */
    public VLOUser(JSONObject jsonObject) {
        try {
            this.userId = jsonObject.getString("id");
            this.userName = jsonObject.getString("name");
            this.email = jsonObject.getString("email");
            this.displayName = jsonObject.getString("displayName");
            this.userDescription = jsonObject.getString("description");
            this.profileImage = new VLOPhoto(jsonObject.getJSONObject("profileImage"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Read order must match writeToParcel exactly: userId, userName, email, password, the photo key
     * as a long, description, displayName, then the view flag as an int.
     */
    public VLOUser(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.email = in.readString();
        this.password = in.readString();
        // profileImage is not written to the parcel. It is looked up in the shared vloPhotoMap by
        // the writer's getPKHash, which is written in its place, and removed on read.
        this.profileImage = vloPhotoMap.remove(in.readLong());
        this.userDescription = in.readString();
        this.displayName = in.readString();
        this.isViewMode = (in.readInt()==1);

    }

    /**
     * Key for vloPhotoMap, the instance's hashCode widened to long; writeToParcel computes it
     * twice, so both calls must return the same value.
     */
    public long getPKHash() {
        return this.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.email);
        dest.writeString(this.password);
        // The photo goes into vloPhotoMap instead of the parcel, and only its key is written, in
        // the same position that the reader reads it.
        vloPhotoMap.put(getPKHash(),profileImage);
        dest.writeLong(getPKHash());
        dest.writeString(this.userDescription);
        dest.writeString(this.displayName);
        dest.writeInt(isViewMode?1:0);
    }
}
