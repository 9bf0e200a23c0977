/*
 * One leg of a route: an id, a location string, a country code, a Joda DateTime and a mode of
 * transport that starts as CAR. It is a Parcelable whose parcel layout lives in
 * RouteSubItemParcelablePlease, and RouteItem keeps these legs in a list that it parcels and
 * compares element by element. equals and hashCode cover all five fields, and the canEqual check
 * makes equality symmetric with subclasses.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.joda.time.DateTime;

@ParcelablePlease
public class RouteSubItem  extends BaseModel {

    /**
     * Modes a leg can use; the parcel carries the constant as a Serializable, and enum
     * serialization goes by constant name, so renaming or removing a constant stops older data
     * holding it from being read.
     */
    public enum transportationType {
        CAR,
        TAXI,
        TRAIN,
        SUB,
        BUS,
        TRAM,
        PLANE,
        SHIP,
        FOOT,
        BICYCLE,
        MOTORCYCLE,
        UFO
    }

    /***********************************************
     * variable
     ***********************************************/
    public static final Parcelable.Creator<RouteSubItem> CREATOR = new Parcelable.Creator<RouteSubItem>() {
        @Override
        public RouteSubItem createFromParcel(Parcel source) {
            RouteSubItem target = new RouteSubItem();
            RouteSubItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public RouteSubItem[] newArray(int size) {
            return new RouteSubItem[size];
        }
    };

    public String contryCode;
    public DateTime date;
    public int id;
    public String location;
    /**
     * Default for newly built legs; the setter accepts null, which equals and hashCode both
     * handle.
     */
    public transportationType transportation = transportationType.CAR;

    /***********************************************
     * protected
     ***********************************************/
    protected boolean canEqual(Object other) {
        return other instanceof RouteSubItem;
    }

    /***********************************************
     * public
     ***********************************************/
    /* Public methods */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContryCode() {
        return contryCode;
    }

    public void setContryCode(String contryCode) {
        this.contryCode = contryCode;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public transportationType getTransportation() {
        return transportation;
    }

    public void setTransportation(transportationType transportation) {
        this.transportation = transportation;
    }

    /***********************************************
     * override methods
     ***********************************************/

    @Override
    public String toString() {
        return "RouteSubItem(id=" + getId() + ", location=" + getLocation() + ", contryCode=" + getContryCode()
                + ", date=" + getDate() + ", transportation=" + getTransportation() + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RouteSubItem)) {
            return false;
        }
        RouteSubItem other = (RouteSubItem) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // The id is compared first as a plain int check before the string and date fields.
        if (getId() != other.getId()) {
            return false;
        }
        String thisLocation = getLocation();
        String otherLocation = other.getLocation();
        if (thisLocation == null ? otherLocation != null : !thisLocation.equals(otherLocation)) {
            return false;
        }
        String thisContryCode = getContryCode();
        String otherContryCode = other.getContryCode();
        if (thisContryCode == null ? otherContryCode != null : !thisContryCode.equals(otherContryCode)) {
            return false;
        }
        DateTime thisDate = getDate();
        DateTime otherDate = other.getDate();
        // Joda DateTime equality compares the instant and the chronology, time zone included, so
        // the same moment in two zones counts as different.
        if (thisDate == null ? otherDate != null : !thisDate.equals(otherDate)) {
            return false;
        }
        transportationType thisTransportation = getTransportation();
        transportationType otherTransportation = other.getTransportation();
        // Enum constants are singletons, so this equals is effectively a reference check.
        return thisTransportation == null ? otherTransportation == null
                : thisTransportation.equals(otherTransportation);
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starting from 1, each field is folded in with multiplier 59: id 7 gives 66, and a null
        // location then gives 66*59+43=3937.
        result = result * 59 + getId();
        String location = getLocation();
        result = result * 59 + (location == null ? 43 : location.hashCode());
        String contryCode = getContryCode();
        result = result * 59 + (contryCode == null ? 43 : contryCode.hashCode());
        DateTime date = getDate();
        result = result * 59 + (date == null ? 43 : date.hashCode());
        transportationType transportation = getTransportation();
        // An enum's hashCode is identity-based, so the final value is stable only within one
        // running process.
        result = result * 59 + (transportation == null ? 43 : transportation.hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        RouteSubItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
