/*
 * Latitude and longitude pair; Lombok's @Data generates accessors and equality.
 */
package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

/**
 * Coordinates entity
 */
@Data
public class CoordinatesEntity {
    private double latitude;
    private double longitude;
}
