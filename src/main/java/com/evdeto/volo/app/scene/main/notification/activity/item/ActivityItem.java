/*
 * Parcelable notification-activity model: the mapper fills its public fields through the
 * Lombok-generated setters, and parceling in both directions is delegated to
 * ActivityItemParcelablePlease, which therefore fixes the field order.
 */
package com.evdeto.volo.app.scene.main.notification.activity.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;

@ParcelablePlease
@Data
public class ActivityItem extends BaseModel {
    public String action;
    public String id;
    public String message;
    public String date;
    public String imageUrl;
    public boolean isRead;
    public String group;
    public int position;
    public String serverId;

    /**
     * Rebuilds an item by creating an empty instance and letting the helper read every field back
     * in the order it was written.
     */
    public static final Parcelable.Creator<ActivityItem> CREATOR = new Parcelable.Creator<ActivityItem>() {
        @Override
        public ActivityItem createFromParcel(Parcel source) {
            ActivityItem target = new ActivityItem();
            ActivityItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public ActivityItem[] newArray(int size) {
            return new ActivityItem[size];
        }
    };

    /**
     * Zero because the item holds only strings, a boolean and an int, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ActivityItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
