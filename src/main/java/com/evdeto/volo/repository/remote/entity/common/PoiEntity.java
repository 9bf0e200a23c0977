/*
 * Data holder, with Lombok-generated accessors, carrying a name, country, coordinates and address
 * parts from postal code to sub-thoroughfare.
 */
package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

@Data
public class PoiEntity {
    private String api;
    private String name;
    private CountryEntity country;
    private CoordinatesEntity coordinates;
    private String postalCode;
    private String administrativeArea;
    private String subAdministrativeArea;
    private String locality;
    private String subLocality;
    private String thoroughfare;
    private String subThoroughfare;

    /**
     * Kept alongside the separate address parts; nothing here derives it from them.
     */
    private String fetchedAddress;
}
