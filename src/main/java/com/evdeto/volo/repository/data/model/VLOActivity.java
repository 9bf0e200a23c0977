/*
 * Client-side model of one activity feed entry, built from a remote ActivityEntity and passed
 * between Android components as a Parcelable through VLOActivityParcelablePlease. The entity
 * constructor copies fields, wraps the profile image in a VLOPhoto and derives createdAt from the
 * integer timestamp.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.remote.entity.activity.ActivityEntity;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.joda.time.DateTime;

@ParcelablePlease
public class VLOActivity extends BaseModel {
    /**
     * Empty constructor for CREATOR, which then fills every field from the parcel.
     */
    public VLOActivity() {
    }

    public VLOActivity(ActivityEntity entity){
        activityId = entity.getId();
        message = entity.getMessage();
        // A missing profile image stays null rather than becoming an empty VLOPhoto.
        profileImage = (entity.getProfileImage() != null) ? new VLOPhoto(entity.getProfileImage()) : null;
        timestamp = entity.getTimestamp();
        // A null timestamp reaches Long.parseLong as the text "null" and throws
        // NumberFormatException.
        createdAt = new DateTime(reviseTimeDigit(Long.parseLong(String.valueOf(timestamp))));
        isRead = entity.isRead();
        action = entity.getAction();
        group = entity.getGroup();
        travelServerId = String.valueOf(entity.getTravelId());
    }

    public Integer activityId;
    public String message;
    public VLOPhoto profileImage;
    public Integer timestamp;
    public DateTime createdAt;
    public Boolean isRead;
    public String action;
    public String group;
    public String travelServerId;

    // Scales the timestamp to 13 digits (milliseconds).
    private long reviseTimeDigit(long time) {
        // Example: 1234567890 has 10 digits, so tmp is 3 and the value is multiplied by 1000 to
        // 1234567890000, which DateTime reads as milliseconds.
        int digit = String.valueOf(time).length();
        int tmp = 13 - digit;

        if(tmp > 0){
            return (long) (time * Math.pow(10, tmp));
        }else{
            return (long) (time / Math.pow(10, tmp));
        }
    }

    public final static Parcelable.Creator<VLOActivity> CREATOR = new Parcelable.Creator<VLOActivity>() {
        @Override
        public VLOActivity createFromParcel(Parcel source) {
            VLOActivity target = new VLOActivity();
            VLOActivityParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOActivity[] newArray(int size) {
            return new VLOActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOActivityParcelablePlease.writeToParcel(this, dest, flags);
    }
}
