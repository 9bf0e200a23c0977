/*
 * Pairs an ISO country code with a country name. It can be built empty, from two strings or from a
 * remote CountryEntity, and is Parcelable through VLOCountryParcelablePlease.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.remote.entity.common.CountryEntity;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOCountry extends BaseModel {

    public String isoCountryCode;
    public String country;

    /**
     * Used by CREATOR, which leaves both fields null until readFromParcel fills them.
     */
    public VLOCountry() {
    }

    public VLOCountry(String isoCountryCode, String country) {
        this.isoCountryCode = isoCountryCode;
        this.country = country;
    }

    /**
     * Copies the entity's values unchanged, nulls included.
     */
    public VLOCountry(CountryEntity entity){
        isoCountryCode = entity.getIsoCountryCode();
        country = entity.getCountry();
    }


    /**
     * Rebuilds a VLOCountry from a parcel written by writeToParcel; newArray supports parceling
     * arrays of countries.
     */
    public final static Parcelable.Creator<VLOCountry> CREATOR = new Parcelable.Creator<VLOCountry>() {
        @Override
        public VLOCountry createFromParcel(Parcel source) {
            VLOCountry target = new VLOCountry();
            VLOCountryParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOCountry[] newArray(int size) {
            return new VLOCountry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOCountryParcelablePlease.writeToParcel(this, dest, flags);
    }
}
