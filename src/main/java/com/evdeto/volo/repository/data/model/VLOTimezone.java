/*
 * Stores a time zone as a name plus a fixed offset from GMT in seconds. It can be built from a
 * Joda DateTimeZone or from one of three remote entity types, and is Parcelable through
 * VLOTimezoneParcelablePlease. getDateTimeZone rebuilds only a fixed-offset Joda zone from the
 * stored seconds, so the original zone id and any daylight-saving changes are not carried back.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.remote.entity.SearchListEntity;
import com.evdeto.volo.repository.remote.entity.TravelEntity;
import com.evdeto.volo.repository.remote.entity.common.TimezoneEntity;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.joda.time.DateTimeZone;

@ParcelablePlease
public class VLOTimezone extends BaseModel {

    public VLOTimezone() {

    }

    public VLOTimezone(DateTimeZone timeZone) {
        name = timeZone.getID();
        // offset in seconds, taken at the epoch
        offsetFromGMT = timeZone.getOffset(0L) / 1000;
    }

    public VLOTimezone(TimezoneEntity timezoneEntity) {
        // Copies name and offset from the entity unchanged. A null entity throws
        // NullPointerException.
        name = timezoneEntity.name;
        offsetFromGMT = timezoneEntity.offsetFromGMT;

    }

    public VLOTimezone(TravelEntity.TimeZoneEntity timezoneEntity) {
        name = timezoneEntity.name;
        offsetFromGMT = timezoneEntity.offsetFromGMT;
    }

    public VLOTimezone(SearchListEntity.TimeZoneEntity timezoneEntity) {
        name = timezoneEntity.name;
        offsetFromGMT = timezoneEntity.offsetFromGMT;
    }

    public DateTimeZone getDateTimeZone() {
        // Turns seconds back into milliseconds: 32400 becomes 32400000, a fixed +09:00 zone. Joda
        // rejects offsets beyond roughly plus or minus 24 hours with IllegalArgumentException.
        return DateTimeZone.forOffsetMillis(offsetFromGMT * 1000);
    }

    public String name;
    public int offsetFromGMT;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOTimezoneParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<VLOTimezone> CREATOR = new Parcelable.Creator<VLOTimezone>() {
        @Override
        public VLOTimezone createFromParcel(Parcel source) {
            VLOTimezone target = new VLOTimezone();
            VLOTimezoneParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOTimezone[] newArray(int size) {
            return new VLOTimezone[size];
        }
    };
}
