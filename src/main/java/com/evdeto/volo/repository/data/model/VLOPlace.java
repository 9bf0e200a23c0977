package com.evdeto.volo.repository.data.model;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.remote.entity.common.CoordinatesEntity;
import com.evdeto.volo.repository.remote.entity.common.CountryEntity;
import com.evdeto.volo.repository.remote.entity.common.PlaceEntity;
import com.evdeto.volo.repository.remote.entity.common.PoiEntity;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

/**
 * A place (poi) of a cell or a route node. VLOJson writes it as it is, so its JSON names are the
 * field names, the same as the server's poi: {api, name, country, coordinates, postalCode,
 * administrativeArea, subAdministrativeArea, locality, subLocality, thoroughfare,
 * subThoroughfare, fetchedAddress}. The local DB keeps that JSON in the poi column.
 */
@ParcelablePlease
public class VLOPlace extends BaseModel {

    /**
     * Where the place came from, e.g. "g" for the Google geocoder and places.
     */
    public String api;
    public String name;
    public VLOCountry country;
    public VLOLocationCoordinate coordinates;
    public String postalCode;
    public String administrativeArea;
    public String subAdministrativeArea;
    public String locality;
    public String subLocality;
    public String thoroughfare;
    public String subThoroughfare;
    /**
     * The address as one line, as the geocoder wrote it.
     */
    public String fetchedAddress;

    /**
     * CREATOR and Gson need this. Every field stays null until filled.
     */
    public VLOPlace() {
    }

    /**
     * Builds a place from the geocoder's address. address may be null (no address found); the
     * place then has only its name and api, and an empty country. The caller sets the coordinates
     * of the place it picked.
     */
    public VLOPlace(Address address, String name, String api) {
        this.name = name;
        this.api = api;
        this.country = new VLOCountry();

        if (address != null) {
            this.country = new VLOCountry(address.getCountryCode(), address.getCountryName());
            this.postalCode = address.getPostalCode();
            this.administrativeArea = address.getAdminArea();
            this.subAdministrativeArea = address.getSubAdminArea();
            this.locality = address.getLocality();
            this.subLocality = address.getSubLocality();
            this.thoroughfare = address.getThoroughfare();
            this.subThoroughfare = address.getSubThoroughfare();

            // 주소 줄들을 한 줄로
            StringBuilder lines = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                String line = address.getAddressLine(i);
                if (line == null || line.isEmpty()) {
                    continue;
                }
                if (lines.length() > 0) {
                    lines.append(", ");
                }
                lines.append(line);
            }
            this.fetchedAddress = lines.toString();
        }
    }

    public VLOPlace(PoiEntity entity) {
        this.api = entity.getApi();
        this.name = entity.getName();
        this.country = countryOf(entity.getCountry());
        this.coordinates = coordinatesOf(entity.getCoordinates());
        this.postalCode = entity.getPostalCode();
        this.administrativeArea = entity.getAdministrativeArea();
        this.subAdministrativeArea = entity.getSubAdministrativeArea();
        this.locality = entity.getLocality();
        this.subLocality = entity.getSubLocality();
        this.thoroughfare = entity.getThoroughfare();
        this.subThoroughfare = entity.getSubThoroughfare();
        this.fetchedAddress = entity.getFetchedAddress();
    }

    /**
     * The place of a route node from the server, which has no api, postal code, sub-administrative
     * area or fetched address.
     */
    public VLOPlace(PlaceEntity entity) {
        this.name = entity.getName();
        this.country = countryOf(entity.getCountry());
        this.coordinates = coordinatesOf(entity.getCoordinates());
        this.administrativeArea = entity.getAdministrativeArea();
        this.locality = entity.getLocality();
        this.subLocality = entity.getSubLocality();
        this.thoroughfare = entity.getThoroughfare();
        this.subThoroughfare = entity.getSubThoroughfare();
    }

    private static VLOCountry countryOf(CountryEntity entity) {
        return entity != null ? new VLOCountry(entity) : null;
    }

    private static VLOLocationCoordinate coordinatesOf(CoordinatesEntity entity) {
        return entity != null ? new VLOLocationCoordinate(entity) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOPlaceParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<VLOPlace> CREATOR = new Parcelable.Creator<VLOPlace>() {
        public VLOPlace createFromParcel(Parcel source) {
            VLOPlace target = new VLOPlace();
            VLOPlaceParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLOPlace[] newArray(int size) {
            return new VLOPlace[size];
        }
    };
}
