/*
 * Data holder for a place: country, nested address parts, coordinates and a name, with
 * Lombok-generated accessors, equals, hashCode and toString.
 */
package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

@Data
public class PlaceEntity {
    private CountryEntity country;

    private String administrativeArea;
    private String locality;
    private String subLocality;
    private String thoroughfare;
    private String subThoroughfare;

    private CoordinatesEntity coordinates;

    private String name;
}
