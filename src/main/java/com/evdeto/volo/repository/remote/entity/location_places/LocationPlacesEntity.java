/*
 * Wraps a list of places; each place nests a geometry that holds one point and a viewport made of
 * two points, all as Lombok data classes.
 */
package com.evdeto.volo.repository.remote.entity.location_places;

import java.util.List;

import lombok.Data;

@Data
public class LocationPlacesEntity {
    private List<PlaceEntity> results;

    /**
     * These nested classes are non-static, so creating one needs an enclosing LocationPlacesEntity
     * instance.
     */
    @Data
    public class PlaceEntity {
        private GeometryEntity geometry;
        private String name;
        private String vicinity;
    }

    @Data
    public class GeometryEntity {
        private LocationEntity location;
        private ViewportEntity viewport;
    }

    @Data
    public class LocationEntity {
        private double lat;
        private double lng;
    }

    /**
     * Both corners reuse LocationEntity, so each is stored as a lat/lng pair.
     */
    @Data
    public class ViewportEntity {
        private LocationEntity northeast;
        private LocationEntity southwest;
    }
}
